/*
 * Binds PayActivity's five view fields by looking up each required id in the source, and sends
 * clicks on the two payment rows to the activity's onClick through debouncing listeners. The
 * returned InnerUnbinder keeps both clickable rows so that unbind can detach their listeners
 * before it nulls the fields. bind must run before any bound field is used. unbind may run only
 * once; a second call throws.
 */
package com.dorvelia.paycat.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks the id instead of returning null, so every field
    // is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tr_wx, "field 'mTrWx' and method 'onClick'");
    target.mTrWx = finder.castView(view, R.id.tr_wx, "field 'mTrWx'");
    // The row is kept on the unbinder because unbind clears mTrWx on the target but still needs
    // the view to remove its listener.
    unbinder.wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tr_zfb, "field 'mTrZfb' and method 'onClick'");
    target.mTrZfb = finder.castView(view, R.id.tr_zfb, "field 'mTrZfb'");
    unbinder.zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_online, "field 'll_online'");
    target.ll_online = finder.castView(view, R.id.ll_online, "field 'll_online'");
    view = finder.findRequiredView(source, R.id.ll_offline, "field 'll_offline'");
    target.ll_offline = finder.castView(view, R.id.ll_offline, "field 'll_offline'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    private T target;

    View wxView;

    View zfbView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call is what makes any repeated call hit the
     * IllegalStateException instead of touching a released activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvMoney = null;

      // The anonymous listeners capture target, so they are detached here and the rows no longer
      // hold a path back to the activity.
      wxView.setOnClickListener(null);
      target.mTrWx = null;

      zfbView.setOnClickListener(null);
      target.mTrZfb = null;

      target.ll_online = null;
      target.ll_offline = null;
    }
  }
}
