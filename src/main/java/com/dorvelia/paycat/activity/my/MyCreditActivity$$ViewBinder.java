/*
 * Binds the rv_credit view into the activity's mRvCredit field and hands back an unbinder for
 * later cleanup. bind looks up the required view with the Finder, casts it and stores it.
 * InnerUnbinder holds the target until unbind nulls the field and drops the target, after which
 * another unbind call throws IllegalStateException.
 */
package com.dorvelia.paycat.activity.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyCreditActivity$$ViewBinder<T extends MyCreditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_credit, "field 'mRvCredit'");
    target.mRvCredit = finder.castView(view, R.id.rv_credit, "field 'mRvCredit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyCreditActivity> implements Unbinder {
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
      // Dropping the target last is what makes the null check above reject a second call.
      target = null;
    }

    protected void unbind(T target) {
      target.mRvCredit = null;
    }
  }
}
