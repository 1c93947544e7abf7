/*
 * Butter Knife binder for EvaluateFragment. bind looks up lv_evaluate in the source, casts it into
 * the fragment's mLvEvaluate field, and returns an unbinder that holds the fragment. Calling
 * unbind on that unbinder nulls the field again.
 */
package com.dorvelia.paycat.fragment.product;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

// Generated code from Butter Knife. Do not modify!
public class EvaluateFragment$$ViewBinder<T extends EvaluateFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_evaluate, "field 'mLvEvaluate'");
    target.mLvEvaluate = finder.castView(view, R.id.lv_evaluate, "field 'mLvEvaluate'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EvaluateFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is set to null after clearing, so a second call fails fast with IllegalStateException
     * instead of touching a released fragment.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvEvaluate = null;
    }
  }
}
