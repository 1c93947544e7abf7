/*
 * Binds MyGradeActivity's views for ButterKnife: bind finds the required lv_grade view in source,
 * casts it and stores it in the target's mLvGrade. It returns an unbinder that later clears that
 * field, and a second unbind throws because the first one nulls its target reference.
 */
package com.dorvelia.paycat.activity.my;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class MyGradeActivity$$ViewBinder<T extends com.dorvelia.paycat.activity.my.MyGradeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the layout lacks lv_grade, so a
    // missing id surfaces at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.lv_grade, "field 'mLvGrade'");
    target.mLvGrade = finder.castView(view, R.id.lv_grade, "field 'mLvGrade'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.activity.my.MyGradeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvGrade = null;
    }
  }
}
