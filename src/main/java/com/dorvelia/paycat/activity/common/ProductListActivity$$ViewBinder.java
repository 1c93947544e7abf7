/*
 * Wires the views of ProductListActivity's layout into its fields and routes their clicks to its
 * onClick. bind looks up each view id in source through the Finder and casts it into the matching
 * target field. For each clickable view it attaches a listener that forwards to target.onClick and
 * records the view in an InnerUnbinder. The returned unbinder later removes those listeners and
 * nulls the fields; it can run only once, since a second call finds target already null and
 * throws.
 */
package com.dorvelia.paycat.activity.common;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the description string names the
   * field or method in that failure; castView likewise reports a type mismatch using its
   * description. Each clickable view is also stored in the unbinder, because unbind needs the view
   * itself to clear its listener after the field is nulled.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_newest, "field 'mTvNewest' and method 'onClick'");
    target.mTvNewest = finder.castView(view, R.id.tv_newest, "field 'mTvNewest'");
    unbinder.newestView = view;
    // The debouncing listener hands each accepted click to doClick, so every clickable view shares
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_low, "field 'mTvPriceLow' and method 'onClick'");
    target.mTvPriceLow = finder.castView(view, R.id.tv_price_low, "field 'mTvPriceLow'");
    unbinder.priceLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_high, "field 'mTvPriceHigh' and method 'onClick'");
    target.mTvPriceHigh = finder.castView(view, R.id.tv_price_high, "field 'mTvPriceHigh'");
    unbinder.priceHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.gv_product, "field 'mGvProduct'");
    target.mGvProduct = finder.castView(view, R.id.gv_product, "field 'mGvProduct'");
    view = finder.findRequiredView(source, R.id.gv_type, "field 'mGvType'");
    target.mGvType = finder.castView(view, R.id.gv_type, "field 'mGvType'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'onClick'");
    target.mLlType = finder.castView(view, R.id.ll_type, "field 'mLlType'");
    unbinder.llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLl_select'");
    target.mLl_select = finder.castView(view, R.id.ll_select, "field 'mLl_select'");
    view = finder.findRequiredView(source, R.id.iv_up, "field 'mIv_up' and method 'onClick'");
    target.mIv_up = finder.castView(view, R.id.iv_up, "field 'mIv_up'");
    unbinder.upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_type2 has no field on the target, so the unbinder's reference is the only handle left for
    // clearing its listener.
    view = finder.findRequiredView(source, R.id.ll_type2, "method 'onClick'");
    unbinder.llType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept overridable so that a subclass binder can return an InnerUnbinder subclass that clears
   * further bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductListActivity> implements Unbinder {
    /**
     * Doubles as the bound flag: it is non-null from construction until the first unbind call.
     */
    private T target;

    View newestView;
    View priceLowView;
    View priceHighView;
    View llTypeView;
    View upView;
    View llType2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each anonymous listener captures the target, so clearing the listeners as well as nulling
     * the fields stops the views from reaching the activity after unbinding. Fields that have no
     * listener are simply nulled.
     */
    protected void unbind(T target) {
      newestView.setOnClickListener(null);
      target.mTvNewest = null;
      priceLowView.setOnClickListener(null);
      target.mTvPriceLow = null;
      priceHighView.setOnClickListener(null);
      target.mTvPriceHigh = null;
      target.mTvType = null;
      target.mTvNumber = null;
      target.mGvProduct = null;
      target.mGvType = null;
      llTypeView.setOnClickListener(null);
      target.mLlType = null;
      target.mLl_select = null;
      upView.setOnClickListener(null);
      target.mIv_up = null;
      llType2View.setOnClickListener(null);
    }
  }
}
