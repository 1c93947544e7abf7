/*
 * Binds NewProductActivity's XRecyclerView field to the view with id rl_new_product and returns an
 * unbinder that holds the target. unbind nulls that field once and then drops the target; a second
 * call throws IllegalStateException.
 */
package com.dorvelia.paycat.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewProductActivity$$ViewBinder<T extends NewProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // As a required lookup, an absent id fails with the quoted field name rather than leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.rl_new_product, "field 'mRlNewProduct'");
    target.mRlNewProduct = finder.castView(view, R.id.rl_new_product, "field 'mRlNewProduct'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewProductActivity> implements Unbinder {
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
      target.mRlNewProduct = null;
    }
  }
}
