/*
 * Binds PaySucceedActivity's two text views and routes clicks on both to the activity's onClick
 * through debouncing listeners. The unbinder keeps both views so that unbind can clear their
 * listeners first and then the fields. A second unbind throws because the target has already been
 * cleared.
 */
package com.dorvelia.paycat.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class PaySucceedActivity$$ViewBinder<T extends PaySucceedActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onClick'");
    target.mTvOrder = finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
    // Kept on the unbinder because unbind nulls mTvOrder but still needs the view to detach its
    // listener.
    unbinder.orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shopping, "field 'mTvShopping' and method 'onClick'");
    target.mTvShopping = finder.castView(view, R.id.tv_shopping, "field 'mTvShopping'");
    unbinder.shoppingView = view;
    // The debouncing listener collapses rapid repeated taps into one onClick, so one tap does not
    // start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaySucceedActivity> implements Unbinder {
    private T target;

    View orderView;

    View shoppingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call is what makes a repeated call throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      orderView.setOnClickListener(null);
      target.mTvOrder = null;

      shoppingView.setOnClickListener(null);
      target.mTvShopping = null;
    }
  }
}
