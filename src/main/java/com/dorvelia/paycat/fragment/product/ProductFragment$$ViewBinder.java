/*
 * Butter Knife binder for ProductFragment. bind fetches each required view by id and casts it into
 * the matching fragment field. For ll_number, ll_address and ll_evaluate it also attaches
 * debounced click listeners that forward to the fragment's onClick. Those three clickable views
 * are kept on the unbinder. unbind can therefore detach their listeners after the fragment fields
 * are gone, including ll_evaluate, which has no field on the fragment.
 */
package com.dorvelia.paycat.fragment.product;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;
import com.dorvelia.paycat.view.NoScrollerListView;
import com.dorvelia.paycat.view.RBannerView;

// Generated code from Butter Knife. Do not modify!
public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails if the layout lacks an id. The description string, such as "field
   * 'mBanner'", is what appears in that error message.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'");
    target.mTvProductName = finder.castView(view, R.id.tv_product_name, "field 'mTvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'mTvProductPrice'");
    target.mTvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'mTvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_number, "field 'mTvProductNumber'");
    target.mTvProductNumber = finder.castView(view, R.id.tv_product_number, "field 'mTvProductNumber'");
    // This view is both a field and a click target, so the description names both.
    view = finder.findRequiredView(source, R.id.ll_number, "field 'mLlNumber' and method 'onClick'");
    target.mLlNumber = finder.castView(view, R.id.ll_number, "field 'mLlNumber'");
    // The view is also stored on the unbinder, because target.mLlNumber is nulled in unbind while
    // the listener still has to be removed from the view itself.
    unbinder.llNumberView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps; every clickable view routes to the
    // same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'mTv_weight'");
    target.mTv_weight = finder.castView(view, R.id.tv_weight, "field 'mTv_weight'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_number, "field 'mTv_evaluate_number'");
    target.mTv_evaluate_number = finder.castView(view, R.id.tv_evaluate_number, "field 'mTv_evaluate_number'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onClick'");
    target.mLlAddress = finder.castView(view, R.id.ll_address, "field 'mLlAddress'");
    unbinder.llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.wv_details, "field 'mWvDetails'");
    target.mWvDetails = finder.castView(view, R.id.wv_details, "field 'mWvDetails'");
    view = finder.findRequiredView(source, R.id.lv_evaluate, "field 'mLvEvaluate'");
    target.mLvEvaluate = finder.castView(view, R.id.lv_evaluate, "field 'mLvEvaluate'");
    view = finder.findRequiredView(source, R.id.iv_out, "field 'mIv_Out'");
    target.mIv_Out = finder.castView(view, R.id.iv_out, "field 'mIv_Out'");
    view = finder.findRequiredView(source, R.id.sl_root, "field 'mSlRoot'");
    target.mSlRoot = finder.castView(view, R.id.sl_root, "field 'mSlRoot'");
    view = finder.findRequiredView(source, R.id.tv_agency, "field 'mTv_agency'");
    target.mTv_agency = finder.castView(view, R.id.tv_agency, "field 'mTv_agency'");
    // ll_evaluate is bound only for its click, so its view lives nowhere but in llEvaluateView on
    // the unbinder.
    view = finder.findRequiredView(source, R.id.ll_evaluate, "method 'onClick'");
    unbinder.llEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductFragment> implements Unbinder {
    private T target;

    /**
     * These three views are set during bind and are read in unbind to clear their listeners;
     * unbind assumes bind completed, since each is dereferenced without a null check.
     */
    View llNumberView;

    View llAddressView;

    View llEvaluateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target afterwards makes a repeated unbind throw instead of clearing an already
     * released fragment twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views so the released views no longer hold anonymous
     * classes that reference the fragment.
     */
    protected void unbind(T target) {
      target.mBanner = null;
      target.mTvProductName = null;
      target.mTvProductPrice = null;
      target.mTvProductNumber = null;
      llNumberView.setOnClickListener(null);
      target.mLlNumber = null;
      target.mTvAddress = null;
      target.mTv_weight = null;
      target.mTv_evaluate_number = null;
      llAddressView.setOnClickListener(null);
      target.mLlAddress = null;
      target.mWvDetails = null;
      target.mLvEvaluate = null;
      target.mIv_Out = null;
      target.mSlRoot = null;
      target.mTv_agency = null;
      llEvaluateView.setOnClickListener(null);
    }
  }
}
