/*
 * Binds the layout views of a ProductDetailsActivity into its fields and sends clicks on five
 * views to its onClick method. It returns an InnerUnbinder that can undo all of this. bind looks
 * up each view by id through the Finder, casts it and stores it on the target. For clickable views
 * it also keeps the view in the unbinder and attaches a debouncing listener. The unbinder can be
 * used only once: unbind clears the target's fields and listeners, then drops the target so that a
 * second call fails.
 */
package com.dorvelia.paycat.activity.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as soon as it is found;
    // unbind later needs those references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if source has no view with this id, so a
    // layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    unbinder.view2131558632 = view;
    // Every bound click, including this one, goes to the same target.onClick, which chooses what
    // to do by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
    unbinder.view2131558633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cart, "field 'mTvCart'");
    target.mTvCart = finder.castView(view, R.id.tv_cart, "field 'mTvCart'");
    view = finder.findRequiredView(source, R.id.tv_add_cart, "field 'mTvAddCart' and method 'onClick'");
    target.mTvAddCart = finder.castView(view, R.id.tv_add_cart, "field 'mTvAddCart'");
    unbinder.view2131558637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cart, "field 'mIv_cart'");
    target.mIv_cart = finder.castView(view, R.id.iv_cart, "field 'mIv_cart'");
    // ll_shop_cart and iv_back2 get a click handler but no field, so the unbinder's reference is
    // the only place these views are held.
    view = finder.findRequiredView(source, R.id.ll_shop_cart, "method 'onClick'");
    unbinder.view2131558634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back2, "method 'onClick'");
    unbinder.view2131558631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductDetailsActivity> implements Unbinder {
    private T target;

    View view2131558632;

    View view2131558633;

    View view2131558637;

    View view2131558634;

    View view2131558631;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran, so a second call throws
      // instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set and detaches each stored click listener; it reads the stored
     * views, so bind must have completed first.
     */
    protected void unbind(T target) {
      target.mTabLayout = null;
      view2131558632.setOnClickListener(null);
      target.mIvShare = null;
      target.mViewPager = null;
      view2131558633.setOnClickListener(null);
      target.mTvCollect = null;
      target.mTvCart = null;
      view2131558637.setOnClickListener(null);
      target.mTvAddCart = null;
      target.mIv_cart = null;
      view2131558634.setOnClickListener(null);
      view2131558631.setOnClickListener(null);
    }
  }
}
