/*
 * Wires up MySettingActivity's settings rows from an inflated view tree. bind finds each view by
 * id, casts it into the matching target field and attaches a debouncing click listener that
 * forwards every click to target.onClick. It also records each clickable view in InnerUnbinder.
 * unbind() later uses those saved views to detach the listeners and null every target field. The
 * unbinder's view fields are filled only during bind, so unbind is usable only on an unbinder that
 * bind returned.
 */
package com.dorvelia.paycat.activity.my;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class MySettingActivity$$ViewBinder<T extends com.dorvelia.paycat.activity.my.MySettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sw_push, "field 'mSwPush' and method 'onClick'");
    target.mSwPush = finder.castView(view, R.id.sw_push, "field 'mSwPush'");
    // The view is saved on the unbinder as well as on the target, so that unbind can remove its
    // listener after the target fields are nulled.
    unbinder.swPushView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick. All eight
    // clickable views share the single onClick(View) entry point and are told apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Set_serviceMessageBtn, "field 'mSetServiceMessageBtn' and method 'onClick'");
    target.mSetServiceMessageBtn = finder.castView(view, R.id.Set_serviceMessageBtn, "field 'mSetServiceMessageBtn'");
    unbinder.serviceMessageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Set_feedbackBtn, "field 'mSetFeedbackBtn' and method 'onClick'");
    target.mSetFeedbackBtn = finder.castView(view, R.id.Set_feedbackBtn, "field 'mSetFeedbackBtn'");
    unbinder.feedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Set_updateAppBtn, "field 'mSetUpdateAppBtn' and method 'onClick'");
    target.mSetUpdateAppBtn = finder.castView(view, R.id.Set_updateAppBtn, "field 'mSetUpdateAppBtn'");
    unbinder.updateAppBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cache-size label is bound as a field only. It gets no click listener, so it has no saved
    // view on the unbinder and no listener to clear.
    view = finder.findRequiredView(source, R.id.Set_wipeCacheSize, "field 'mSetWipeCacheSize'");
    target.mSetWipeCacheSize = finder.castView(view, R.id.Set_wipeCacheSize, "field 'mSetWipeCacheSize'");
    view = finder.findRequiredView(source, R.id.Set_wipeCacheBtn, "field 'mSetWipeCacheBtn' and method 'onClick'");
    target.mSetWipeCacheBtn = finder.castView(view, R.id.Set_wipeCacheBtn, "field 'mSetWipeCacheBtn'");
    unbinder.wipeCacheBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Set_AppPolicyBtn, "field 'mSetAppPolicyBtn' and method 'onClick'");
    target.mSetAppPolicyBtn = finder.castView(view, R.id.Set_AppPolicyBtn, "field 'mSetAppPolicyBtn'");
    unbinder.appPolicyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exitApp, "field 'mTv_exitApp' and method 'onClick'");
    target.mTv_exitApp = finder.castView(view, R.id.tv_exitApp, "field 'mTv_exitApp'");
    unbinder.exitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description text here uses the field name Set_UpdateUser exactly as the activity
    // declares it.
    view = finder.findRequiredView(source, R.id.Set_UpdateUser, "field 'Set_UpdateUser' and method 'onClick'");
    target.Set_UpdateUser = finder.castView(view, R.id.Set_UpdateUser, "field 'Set_UpdateUser'");
    unbinder.updateUserView = view;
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

  /**
   * Holds the target and one saved view per clickable row. unbind can then undo both the field
   * assignments and the click listeners.
   */
  protected static class InnerUnbinder<T extends com.dorvelia.paycat.activity.my.MySettingActivity> implements Unbinder {
    private T target;

    /**
     * Each of these eight views is set exactly once in bind and read only in unbind(T).
     */
    View swPushView;

    View serviceMessageBtnView;

    View feedbackBtnView;

    View updateAppBtnView;

    View wipeCacheBtnView;

    View appPolicyBtnView;

    View exitAppView;

    View updateUserView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws IllegalStateException, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is set to null before its field is cleared. Once this runs, no debounced click
     * can call back into an activity whose fields are null.
     */
    protected void unbind(T target) {
      swPushView.setOnClickListener(null);
      target.mSwPush = null;

      serviceMessageBtnView.setOnClickListener(null);
      target.mSetServiceMessageBtn = null;

      feedbackBtnView.setOnClickListener(null);
      target.mSetFeedbackBtn = null;

      updateAppBtnView.setOnClickListener(null);
      target.mSetUpdateAppBtn = null;

      // Only this entry lacks a setOnClickListener(null) call, matching the single field-only
      // binding in bind.
      target.mSetWipeCacheSize = null;

      wipeCacheBtnView.setOnClickListener(null);
      target.mSetWipeCacheBtn = null;

      appPolicyBtnView.setOnClickListener(null);
      target.mSetAppPolicyBtn = null;

      exitAppView.setOnClickListener(null);
      target.mTv_exitApp = null;

      updateUserView.setOnClickListener(null);
      target.Set_UpdateUser = null;
    }
  }
}
