/*
 * Binds SearchActivity's history list, search box and cancel text to their views by id, and
 * returns an unbinder that holds the target. bind looks each view up as required, casts it to the
 * field's type and assigns it; the quoted text names the field in lookup errors. unbind nulls all
 * three fields once, then drops the target.
 */
package com.dorvelia.paycat.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_search, "field 'mLvSearch'");
    target.mLvSearch = finder.castView(view, R.id.lv_search, "field 'mLvSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEt_search'");
    target.mEt_search = finder.castView(view, R.id.et_search, "field 'mEt_search'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTv_cancel'");
    target.mTv_cancel = finder.castView(view, R.id.tv_cancel, "field 'mTv_cancel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind throws instead
      // of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvSearch = null;
      target.mEt_search = null;
      target.mTv_cancel = null;
    }
  }
}
