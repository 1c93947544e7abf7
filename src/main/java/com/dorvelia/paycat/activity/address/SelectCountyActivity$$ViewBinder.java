/*
 * Binds SelectCountyActivity's list for ButterKnife. bind looks up the required view lv_province,
 * stores it in mLvProvince and returns an InnerUnbinder that holds the activity. A later unbind
 * sets that field back to null and forgets the activity.
 */
package com.dorvelia.paycat.activity.address;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class SelectCountyActivity$$ViewBinder<T extends SelectCountyActivity> implements ViewBinder<T> {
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

  protected static class InnerUnbinder<T extends SelectCountyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws here, because the first call left target null. The field is cleared
      // first, and only then is the reference dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvProvince = null;
    }
  }
}
