/*
 * Binds CreditDiscountActivity's two TextViews and its credit EditText. Clicks on all three go to
 * the target's onClick through debouncing listeners. The unbinder also keeps each view, so unbind
 * can detach the listener from it before nulling the matching field. The unbinder works once:
 * after unbind its target is null and another call throws.
 */
package com.dorvelia.paycat.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

// Generated code from Butter Knife. Do not modify!
public class CreditDiscountActivity$$ViewBinder<T extends com.dorvelia.paycat.activity.order.CreditDiscountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_usable, "field 'mTvUsable' and method 'onClick'");
    target.mTvUsable = finder.castView(view, R.id.tv_usable, "field 'mTvUsable'");
    // Stored on the unbinder so unbind can clear the click listener on the view itself, apart from
    // the target's field, which gets nulled.
    unbinder.usableView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after an earlier one, so
    // rapid repeated taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount' and method 'onClick'");
    target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
    unbinder.accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_credit, "field 'mEtCredit' and method 'onClick'");
    target.mEtCredit = finder.castView(view, R.id.et_credit, "field 'mEtCredit'");
    unbinder.creditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.activity.order.CreditDiscountActivity> implements Unbinder {
    private T target;

    View usableView;

    View accountView;

    View creditView;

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
      // Each listener is detached before its field is nulled, so the views no longer hold
      // listeners that refer back to the target.
      usableView.setOnClickListener(null);
      target.mTvUsable = null;

      accountView.setOnClickListener(null);
      target.mTvAccount = null;

      creditView.setOnClickListener(null);
      target.mEtCredit = null;
    }
  }
}
