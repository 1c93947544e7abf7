/*
 * Binds the user-data screen's views to its fields and its click handler at runtime. bind looks up
 * each required view in source by id and casts it into the matching target field. Four clickable
 * views get a debouncing listener that forwards to target.onClick. The returned InnerUnbinder
 * keeps those clickable views so unbind can detach their listeners and null the target's fields.
 * Unbinding works once only, because it clears its target reference and throws on a second call.
 */
package com.dorvelia.paycat.activity.my.userdata;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;
import com.dorvelia.paycat.view.CircleImageView;

public class UserDataActivity$$ViewBinder<T extends com.dorvelia.paycat.activity.my.userdata.UserDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound; subclasses may
    // override createUnbinder to supply their own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout lacking
    // any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    unbinder.ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_safety, "field 'mTvSafety'");
    target.mTvSafety = finder.castView(view, R.id.tv_safety, "field 'mTvSafety'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTv_phone'");
    target.mTv_phone = finder.castView(view, R.id.tv_phone, "field 'mTv_phone'");
    // The three row views only carry a click handler and have no target field, so they are kept on
    // the unbinder alone.
    view = finder.findRequiredView(source, R.id.ll_nickname, "method 'onClick'");
    unbinder.llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    unbinder.llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_safety, "method 'onClick'");
    unbinder.llSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook point for subclasses; the default ties a fresh unbinder to this target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.activity.my.userdata.UserDataActivity> implements Unbinder {
    private T target;

    View ivHeadView;

    View llNicknameView;

    View llSexView;

    View llSafetyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the views stored on the unbinder, since the row views cannot
      // be reached through target fields.
      ivHeadView.setOnClickListener(null);
      target.mIvHead = null;

      target.mTvNickname = null;
      target.mTvSex = null;
      target.mTvSafety = null;
      target.mTv_phone = null;

      llNicknameView.setOnClickListener(null);
      llSexView.setOnClickListener(null);
      llSafetyView.setOnClickListener(null);
    }
  }
}
