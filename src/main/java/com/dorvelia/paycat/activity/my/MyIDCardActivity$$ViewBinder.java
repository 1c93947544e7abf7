/*
 * Binds MyIDCardActivity's views for ButterKnife: bind finds each required view in source and
 * stores it in the matching target field. The two image views and the commit button also get
 * debounced click listeners that forward to target.onClick. The unbinder keeps those three views
 * so unbind can remove their listeners, then nulls all five bound fields; it can run only once.
 */
package com.dorvelia.paycat.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class MyIDCardActivity$$ViewBinder<T extends com.dorvelia.paycat.activity.my.MyIDCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname'");
    target.mEtNickname = finder.castView(view, R.id.et_nickname, "field 'mEtNickname'");
    view = finder.findRequiredView(source, R.id.et_card, "field 'mEtCard'");
    target.mEtCard = finder.castView(view, R.id.et_card, "field 'mEtCard'");
    // The description names both the field and the method, so a missing iv_img1 reports that both
    // bindings failed.
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'mIvImg1' and method 'onClick'");
    target.mIvImg1 = finder.castView(view, R.id.iv_img1, "field 'mIvImg1'");
    // The view is kept on the unbinder because its listener can only be cleared through the view
    // later.
    unbinder.view2131558601 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted after the first
    // click has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'mIvImg2' and method 'onClick'");
    target.mIvImg2 = finder.castView(view, R.id.iv_img2, "field 'mIvImg2'");
    unbinder.view2131558602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onClick'");
    target.mBtCommit = finder.castView(view, R.id.bt_commit, "field 'mBtCommit'");
    unbinder.view2131558603 = view;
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

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.activity.my.MyIDCardActivity> implements Unbinder {
    private T target;

    View view2131558601;

    View view2131558602;

    View view2131558603;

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
      target.mEtNickname = null;
      target.mEtCard = null;
      // Clearing the listeners drops their reference to target, which each anonymous listener
      // holds through the captured target parameter.
      view2131558601.setOnClickListener(null);
      target.mIvImg1 = null;
      view2131558602.setOnClickListener(null);
      target.mIvImg2 = null;
      view2131558603.setOnClickListener(null);
      target.mBtCommit = null;
    }
  }
}
