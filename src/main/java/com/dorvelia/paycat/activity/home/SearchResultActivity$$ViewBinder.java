/*
 * Binds and releases the one view field of SearchResultActivity: bind looks up the required view
 * by id, casts it to the field's type and assigns it, then returns an unbinder that holds the
 * activity. Calling unbind clears that field and drops the reference, and a second unbind call
 * throws IllegalStateException.
 */
package com.dorvelia.paycat.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.rl_flash_sale, "field 'mRlFlashSale'");
    target.mRlFlashSale = finder.castView(view, R.id.rl_flash_sale, "field 'mRlFlashSale'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchResultActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is nulled after the first unbind, and that null is how a repeated
      // call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRlFlashSale = null;
    }
  }
}
