/*
 * Binds TypeFragment's search icon and category grid to their views by id and clears them again on
 * unbind. bind looks up each required view in the source, casts it into the target's field and
 * returns an unbinder that holds the target.
 */
package com.dorvelia.paycat.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class TypeFragment$$ViewBinder<T extends com.dorvelia.paycat.fragment.TypeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIv_search'");
    target.mIv_search = finder.castView(view, R.id.iv_search, "field 'mIv_search'");
    view = finder.findRequiredView(source, R.id.gv_type, "field 'mGv_type'");
    target.mGv_type = finder.castView(view, R.id.gv_type, "field 'mGv_type'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.fragment.TypeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first one nulls target after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIv_search = null;
      target.mGv_type = null;
    }
  }
}
