/*
 * Binds the activity's rv_collect view into its mRv_collect field and returns an unbinder that
 * clears the field again. bind finds the required view through the Finder, casts it and assigns it
 * to the field. InnerUnbinder keeps the target only until unbind, which nulls the field and then
 * its own reference, so a second unbind throws IllegalStateException.
 */
package com.dorvelia.paycat.activity.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_collect, "field 'mRv_collect'");
    target.mRv_collect = finder.castView(view, R.id.rv_collect, "field 'mRv_collect'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyCollectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      // Clearing the reference after the field is what lets the null check above catch a repeated
      // call.
      target = null;
    }

    protected void unbind(T target) {
      target.mRv_collect = null;
    }
  }
}
