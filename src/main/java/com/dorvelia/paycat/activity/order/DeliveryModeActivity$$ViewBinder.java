/*
 * Binds DeliveryModeActivity's three text views, tv_name, tv_info and tv_cost, into the target's
 * fields. Each one is looked up as a required view and cast to its field's type. No listeners are
 * attached, so unbinding only nulls the three fields. The unbinder keeps its target so that a
 * second unbind throws.
 */
package com.dorvelia.paycat.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

// Generated code from Butter Knife. Do not modify!
public class DeliveryModeActivity$$ViewBinder<T extends com.dorvelia.paycat.activity.order.DeliveryModeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The single view variable is reused for each lookup. All three ids must be present in the
    // layout, or binding fails at the first one missing.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'mTvCost'");
    target.mTvCost = finder.castView(view, R.id.tv_cost, "field 'mTvCost'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.activity.order.DeliveryModeActivity> implements Unbinder {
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
      target.mTvName = null;
      target.mTvInfo = null;
      target.mTvCost = null;
    }
  }
}
