/*
 * Binds MyWalletActivity's balance label and its tab and pager views by id. bind looks up each
 * view, casts it into the target's field and returns an InnerUnbinder. That unbinder's unbind()
 * later nulls all three fields.
 */
package com.dorvelia.paycat.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class MyWalletActivity$$ViewBinder<T extends com.dorvelia.paycat.activity.my.MyWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if R.id.tv_money is missing from the layout. castView throws if the
    // view is not a TextView. The "field 'mTvMoney'" text names the field in either error.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.activity.my.MyWalletActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This call is allowed only once. The first call nulls the fields and then target, so a later
     * call hits the null check and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only field references are cleared here. None of these views had a listener set in bind, so
     * there is nothing else to detach.
     */
    protected void unbind(T target) {
      target.mTvMoney = null;
      target.mTabLayout = null;
      target.mViewPager = null;
    }
  }
}
