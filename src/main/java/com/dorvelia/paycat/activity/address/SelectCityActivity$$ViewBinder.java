/*
 * Binds SelectCityActivity's list for ButterKnife: bind finds the required view with id
 * lv_province, casts it into the activity's mLvProvince field and returns an InnerUnbinder that
 * keeps the activity until unbind clears that field again.
 */
package com.dorvelia.paycat.activity.address;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_province, "field 'mLvProvince'");
    target.mLvProvince = finder.castView(view, R.id.lv_province, "field 'mLvProvince'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SelectCityActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call fails here. The target
      // reference is dropped only after unbind(target) has cleared mLvProvince.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvProvince = null;
    }
  }
}
