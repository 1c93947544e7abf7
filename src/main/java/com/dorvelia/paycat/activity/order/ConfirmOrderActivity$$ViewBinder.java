/*
 * Wires ConfirmOrderActivity's views and click handling through ButterKnife's Finder. bind looks
 * up every required view in the source by its resource id and stores each one in the activity's
 * matching field. The address, ID, delivery, pay, discount, credit and commit views also get a
 * debounced listener that forwards to target.onClick. Those click views are also saved in an
 * InnerUnbinder, whose unbind later clears their listeners and nulls every bound field. The
 * Unbinder returned by bind is the only way to undo the binding, and it can be used once.
 */
package com.dorvelia.paycat.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ViewBinder<T> {
  /**
   * Works through the layout one field at a time. A view that carries a click handler is also kept
   * on the unbinder before its listener is set. If any required id is missing, the exception
   * leaves bind partway through: fields assigned before that point stay set and no Unbinder is
   * returned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the click views can be recorded on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field in that error
    // so the missing view can be traced.
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'mTvOrderName'");
    // castView converts the found View to the declared field type, here a TextView, and uses the
    // same text if the cast fails.
    target.mTvOrderName = finder.castView(view, R.id.tv_order_name, "field 'mTvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'mTvOrderAddress'");
    target.mTvOrderAddress = finder.castView(view, R.id.tv_order_address, "field 'mTvOrderAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
    // Keeping this reference lets unbind remove the listener later, even after the activity's
    // field has been set to null.
    unbinder.rlAddressView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every click view uses the same target.onClick, which tells the views apart by
        // view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.rl_id, "field 'mRlId' and method 'onClick'");
    target.mRlId = finder.castView(view, R.id.rl_id, "field 'mRlId'");
    unbinder.rlIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'mLlShop'");
    target.mLlShop = finder.castView(view, R.id.ll_shop, "field 'mLlShop'");
    view = finder.findRequiredView(source, R.id.tv_delivery, "field 'mTvDelivery'");
    target.mTvDelivery = finder.castView(view, R.id.tv_delivery, "field 'mTvDelivery'");
    view = finder.findRequiredView(source, R.id.rl_delivery, "field 'mRlDelivery' and method 'onClick'");
    target.mRlDelivery = finder.castView(view, R.id.rl_delivery, "field 'mRlDelivery'");
    unbinder.rlDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_mode, "field 'mTvPayMode'");
    target.mTvPayMode = finder.castView(view, R.id.tv_pay_mode, "field 'mTvPayMode'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'mRlPay' and method 'onClick'");
    target.mRlPay = finder.castView(view, R.id.rl_pay, "field 'mRlPay'");
    unbinder.rlPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'mTvDiscount'");
    target.mTvDiscount = finder.castView(view, R.id.tv_discount, "field 'mTvDiscount'");
    view = finder.findRequiredView(source, R.id.rl_discount, "field 'mRlDiscount' and method 'onClick'");
    target.mRlDiscount = finder.castView(view, R.id.rl_discount, "field 'mRlDiscount'");
    unbinder.rlDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_credit, "field 'mTvCredit'");
    target.mTvCredit = finder.castView(view, R.id.tv_credit, "field 'mTvCredit'");
    view = finder.findRequiredView(source, R.id.rl_credit, "field 'mRlCredit' and method 'onClick'");
    target.mRlCredit = finder.castView(view, R.id.rl_credit, "field 'mRlCredit'");
    unbinder.rlCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_sum, "field 'mTvOrderSum'");
    target.mTvOrderSum = finder.castView(view, R.id.tv_order_sum, "field 'mTvOrderSum'");
    view = finder.findRequiredView(source, R.id.tv_order_vip_sum, "field 'mTvOrderVipSum'");
    target.mTvOrderVipSum = finder.castView(view, R.id.tv_order_vip_sum, "field 'mTvOrderVipSum'");
    view = finder.findRequiredView(source, R.id.tv_order_credit, "field 'mTvOrderCredit'");
    target.mTvOrderCredit = finder.castView(view, R.id.tv_order_credit, "field 'mTvOrderCredit'");
    view = finder.findRequiredView(source, R.id.tv_order_balance, "field 'mTvOrderBalance'");
    target.mTvOrderBalance = finder.castView(view, R.id.tv_order_balance, "field 'mTvOrderBalance'");
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'mTvYunfei'");
    target.mTvYunfei = finder.castView(view, R.id.tv_yunfei, "field 'mTvYunfei'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    // The commit button follows the same path, so a debounced tap on it reaches onClick and starts
    // order submission.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    unbinder.tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'mTv_vip_name'");
    target.mTv_vip_name = finder.castView(view, R.id.tv_vip_name, "field 'mTv_vip_name'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'mLv_Order'");
    target.mLv_Order = finder.castView(view, R.id.lv_order, "field 'mLv_Order'");
    view = finder.findRequiredView(source, R.id.ll_agency, "field 'mLlAgency'");
    target.mLlAgency = finder.castView(view, R.id.ll_agency, "field 'mLlAgency'");
    view = finder.findRequiredView(source, R.id.et_agency_name, "field 'mEtAgencyName'");
    target.mEtAgencyName = finder.castView(view, R.id.et_agency_name, "field 'mEtAgencyName'");
    view = finder.findRequiredView(source, R.id.et_agency_phone, "field 'mEtAgencyPhone'");
    target.mEtAgencyPhone = finder.castView(view, R.id.et_agency_phone, "field 'mEtAgencyPhone'");
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'mTvWallet'");
    target.mTvWallet = finder.castView(view, R.id.tv_wallet, "field 'mTvWallet'");
    // The caller must keep this Unbinder to release the views; nothing else in bind keeps hold of
    // it.
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder subtype that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the seven click views until unbind, and is the only object that can clear
   * them.
   */
  protected static class InnerUnbinder<T extends ConfirmOrderActivity> implements Unbinder {
    private T target;

    View rlAddressView;

    View rlIdView;

    View rlDeliveryView;

    View rlPayView;

    View rlDiscountView;

    View rlCreditView;

    View tvCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-use check below cannot be overridden; subclasses change only the per-field
     * clearing in unbind(T).
     */
    @Override public final void unbind() {
      // A second call finds target already null and throws, so the bindings are cleared at most
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target after clearing is what marks this unbinder as used for the check above.
      target = null;
    }

    /**
     * Releases each listener before dropping the matching field, in the same order the fields were
     * bound.
     */
    protected void unbind(T target) {
      target.mTvOrderName = null;
      target.mTvOrderAddress = null;
      rlAddressView.setOnClickListener(null);
      target.mRlAddress = null;
      target.mTvId = null;
      rlIdView.setOnClickListener(null);
      target.mRlId = null;
      target.mLlShop = null;
      target.mTvDelivery = null;
      rlDeliveryView.setOnClickListener(null);
      target.mRlDelivery = null;
      target.mTvPayMode = null;
      rlPayView.setOnClickListener(null);
      target.mRlPay = null;
      target.mEtRemark = null;
      target.mTvDiscount = null;
      rlDiscountView.setOnClickListener(null);
      target.mRlDiscount = null;
      target.mTvCredit = null;
      rlCreditView.setOnClickListener(null);
      target.mRlCredit = null;
      target.mTvOrderSum = null;
      target.mTvOrderVipSum = null;
      target.mTvOrderCredit = null;
      target.mTvOrderBalance = null;
      target.mTvYunfei = null;
      target.mTvMoney = null;
      tvCommitView.setOnClickListener(null);
      target.mTvCommit = null;
      target.mTv_vip_name = null;
      target.mLv_Order = null;
      target.mLlAgency = null;
      target.mEtAgencyName = null;
      target.mEtAgencyPhone = null;
      target.mTvWallet = null;
    }
  }
}
