/*
 * Fills the three view fields of a ListMenuAdapter row holder from the row view, throwing if any
 * id is absent. The returned unbinder only nulls those three fields. No listeners are set, so
 * unbind has nothing to detach. It may run once; a second call throws.
 */
package com.dorvelia.paycat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class ListMenuAdapter$ViewHolder$$ViewBinder<T extends ListMenuAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null, so getView can use these fields without
    // null checks.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIv_back'");
    target.mIv_back = finder.castView(view, R.id.iv_back, "field 'mIv_back'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ListMenuAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what makes the next unbind call throw.
      target = null;
    }

    protected void unbind(T target) {
      target.mIvImg = null;
      target.mTvName = null;
      target.mIv_back = null;
    }
  }
}
