/*
 * Connects AllOrderFragment to its layout: bind looks up the required view with id lv_all_order in
 * the given source, casts it, stores it in the target's mLvAllOrder field and returns an
 * InnerUnbinder holding the target. Calling unbind on that object nulls the field and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.dorvelia.paycat.fragment.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AllOrderFragment$$ViewBinder<T extends AllOrderFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_all_order, "field 'mLvAllOrder'");
    target.mLvAllOrder = finder.castView(view, R.id.lv_all_order, "field 'mLvAllOrder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllOrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvAllOrder = null;
    }
  }
}
