/*
 * Binds DiscountActivity's TabLayout and ViewPager into the target's fields as required views.
 * Binding fails if either id is missing from the layout. The returned unbinder keeps the target
 * until unbind, which nulls both fields. No listeners are involved, so nothing else is released,
 * and a second unbind throws.
 */
package com.dorvelia.paycat.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

// Generated code from Butter Knife. Do not modify!
public class DiscountActivity$$ViewBinder<T extends com.dorvelia.paycat.activity.order.DiscountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Static, so it holds no reference to the enclosing binder, only to the target whose fields it
   * clears.
   */
  protected static class InnerUnbinder<T extends com.dorvelia.paycat.activity.order.DiscountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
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
