/*
 * Binds MyYouHuiQuanActivity's TabLayout and ViewPager by id and returns an InnerUnbinder. That
 * unbinder's unbind() nulls both fields once and refuses to run a second time.
 */
package com.dorvelia.paycat.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class MyYouHuiQuanActivity$$ViewBinder<T extends com.dorvelia.paycat.activity.my.MyYouHuiQuanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id or a view of the wrong type makes the finder throw. The quoted field name is
    // used in the error.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.activity.my.MyYouHuiQuanActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target being null means unbind already ran, so this call throws rather than clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTabLayout = null;
      target.mViewPager = null;
    }
  }
}
