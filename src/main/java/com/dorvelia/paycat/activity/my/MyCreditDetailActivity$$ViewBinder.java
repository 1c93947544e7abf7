/*
 * Connects the credit-detail activity's list field to its layout and clears it again. bind finds
 * the required view with id lv_credit, casts it to XRecyclerView and stores it in the target's
 * field, then returns an unbinder holding that target. The unbinder nulls the field on the first
 * unbind.
 */
package com.dorvelia.paycat.activity.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyCreditDetailActivity$$ViewBinder<T extends MyCreditDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_credit, "field 'mLvCredit'");
    target.mLvCredit = (XRecyclerView) finder.castView(view, R.id.lv_credit, "field 'mLvCredit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyCreditDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call fails here instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvCredit = null;
    }
  }
}
