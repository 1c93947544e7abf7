/*
 * Binding helper for MyAddressActivity. bind looks up the lv_address view in source, casts it to
 * ListView and stores it in mLvAddress. It returns an InnerUnbinder that holds the target until
 * unbind clears the field.
 */
package com.dorvelia.paycat.activity.my;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class MyAddressActivity$$ViewBinder<T extends com.dorvelia.paycat.activity.my.MyAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view fails here, with a message that names the field.
    view = (View) finder.findRequiredView(source, R.id.lv_address, "field 'mLvAddress'");
    target.mLvAddress = (ListView) finder.castView(view, R.id.lv_address, "field 'mLvAddress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.activity.my.MyAddressActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // field again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Hook for subclasses; here only mLvAddress is cleared.
     */
    protected void unbind(T target) {
      target.mLvAddress = null;
    }
  }
}
