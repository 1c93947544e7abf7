/*
 * Connects AddDiscountActivity's layout to its code. bind finds the required discount input view
 * in the source, casts it into the target's mEtDiscount field and returns an unbinder that keeps
 * the target. Unbinding clears that field, and the unbinder refuses a second unbind.
 */
package com.dorvelia.paycat.activity.order;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

// Generated code from Butter Knife. Do not modify!
public class AddDiscountActivity$$ViewBinder<T extends com.dorvelia.paycat.activity.order.AddDiscountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the layout lacks this id, so a
    // missing view shows up when binding happens.
    view = finder.findRequiredView(source, R.id.et_discount, "field 'mEtDiscount'");
    target.mEtDiscount = finder.castView(view, R.id.et_discount, "field 'mEtDiscount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.activity.order.AddDiscountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes any repeated unbind an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEtDiscount = null;
    }
  }
}
