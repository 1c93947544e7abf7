/*
 * Connects the edit-address activity's seven views to its fields and routes clicks on the region
 * and ID-card text views to the activity's onClick. bind finds each required view by id, casts it
 * to its field type and stores it. For the two clickable views it also keeps the view in the
 * unbinder, so unbind can remove their listeners before nulling every field. A second unbind
 * throws, because the first one drops the target.
 */
package com.dorvelia.paycat.activity.my;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class MyEditAddressActivity$$ViewBinder<T extends MyEditAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    // The region text view is both a field and a click source, so the view is kept in the unbinder
    // and given a listener.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClick'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    unbinder.tvAddressView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a double tap
    // does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'mEtAddressDetail'");
    target.mEtAddressDetail = (EditText) finder.castView(view, R.id.et_address_detail, "field 'mEtAddressDetail'");
    view = finder.findRequiredView(source, R.id.et_postal, "field 'mEtPostal'");
    target.mEtPostal = (EditText) finder.castView(view, R.id.et_postal, "field 'mEtPostal'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId' and method 'onClick'");
    target.mTvId = (TextView) finder.castView(view, R.id.tv_id, "field 'mTvId'");
    // Kept for the same reason as the region view: unbind clears this view's click listener.
    unbinder.tvIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sc_default, "field 'mScDefault'");
    target.mScDefault = (SwitchCompat) finder.castView(view, R.id.sc_default, "field 'mScDefault'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyEditAddressActivity> implements Unbinder {
    private T target;

    /**
     * Held so unbind can detach the listener even after the activity's field has been nulled.
     */
    View tvAddressView;

    View tvIdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEtName = null;
      target.mEtPhone = null;
      // Removing the listener first means a later click cannot call onClick on an activity whose
      // fields are already null.
      tvAddressView.setOnClickListener(null);
      target.mTvAddress = null;
      target.mEtAddressDetail = null;
      target.mEtPostal = null;
      tvIdView.setOnClickListener(null);
      target.mTvId = null;
      target.mScDefault = null;
    }
  }
}
