/*
 * Connects the fragment's list view to its mLvAllOrder field and later clears that field. bind
 * finds the view with id lv_all_order in the given source, casts it to the field's type, stores it
 * on the target and returns an unbinder that holds the target. Calling unbind on that unbinder
 * sets the field back to null.
 */
package com.dorvelia.paycat.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class DiscountFragment$$ViewBinder<T extends com.dorvelia.paycat.fragment.DiscountFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the protected createUnbinder, so a subclass can return its own
    // InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup is a required one, so bind fails here if the inflated layout has no lv_all_order
    // view.
    view = finder.findRequiredView(source, R.id.lv_all_order, "field 'mLvAllOrder'");
    target.mLvAllOrder = finder.castView(view, R.id.lv_all_order, "field 'mLvAllOrder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.fragment.DiscountFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so the unbinder can clear the bindings only once and a second
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvAllOrder = null;
    }
  }
}
