/*
 * Binds three views and one click handler to the fragment and undoes them later. bind finds the
 * list lv_all_order, the layout rl_empty and the button bt_back, and stores each view in its
 * field. It then attaches a click listener to the button that calls target.onClick(). The button
 * is also kept in the unbinder's view1, so unbind can remove that listener before it nulls the
 * fields.
 */
package com.dorvelia.paycat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class MyYouHuiQuanFragment$$ViewBinder<T extends com.dorvelia.paycat.fragment.MyYouHuiQuanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_all_order, "field 'mLvAllOrder'");
    target.mLvAllOrder = finder.castView(view, R.id.lv_all_order, "field 'mLvAllOrder'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRl_empty'");
    target.mRl_empty = finder.castView(view, R.id.rl_empty, "field 'mRl_empty'");
    // The description names both the field and the method, so a missing bt_back is reported
    // against both bindings.
    view = finder.findRequiredView(source, R.id.bt_back, "field 'mBt_back' and method 'onClick'");
    target.mBt_back = finder.castView(view, R.id.bt_back, "field 'mBt_back'");
    // The local view variable is reused for each lookup, so the button is saved here for unbind to
    // reach later.
    unbinder.view1 = view;
    // Butter Knife's DebouncingOnClickListener ignores repeated clicks that arrive in quick
    // succession. Only the first one reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.fragment.MyYouHuiQuanFragment> implements Unbinder {
    private T target;

    View view1;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This assumes bind has run, because view1 is only set there and the call on the next lines
     * would otherwise dereference null.
     */
    protected void unbind(T target) {
      target.mLvAllOrder = null;
      target.mRl_empty = null;
      // Clearing the listener drops the anonymous listener, together with the target it captured,
      // from the button.
      view1.setOnClickListener(null);
      target.mBt_back = null;
    }
  }
}
