/*
 * Binds the two views of a TypeAdapter row holder by resource id and hands back an unbinder that
 * clears them. bind finds each required view in the source, casts it to the field's type and
 * stores it on the holder. The description string names the field in the error raised when a view
 * is missing.
 */
package com.dorvelia.paycat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class TypeAdapter$ViewHolder$$ViewBinder<T extends TypeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'mLl_type'");
    target.mLl_type = finder.castView(view, R.id.ll_type, "field 'mLl_type'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TypeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the holder marks the bindings cleared, so a second unbind call throws instead of
      // touching the fields again.
      target = null;
    }

    protected void unbind(T target) {
      target.mTvName = null;
      target.mLl_type = null;
    }
  }
}
