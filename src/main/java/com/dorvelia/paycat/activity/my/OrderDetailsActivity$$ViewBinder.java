/*
 * Wires OrderDetailsActivity to its layout. bind looks up each view by id in source, casts it to
 * the type of the matching activity field and assigns it, and attaches click listeners that
 * forward to the activity's onClick. The InnerUnbinder it returns keeps the clickable views, so
 * that unbind can later clear both the listeners and the field references. bind must run after the
 * layout is set and before any field is read, and unbind may run only once per returned unbinder
 * because a second call throws.
 */
package com.dorvelia.paycat.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;
import com.dorvelia.paycat.view.NoScrollerListView;

/**
 * T is bounded to OrderDetailsActivity so bind can write that activity's package-visible fields
 * and call its onClick directly; a subclass of the activity can be bound with the same code.
 */
public class OrderDetailsActivity$$ViewBinder<T extends com.dorvelia.paycat.activity.my.OrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error built from the given description if the id is absent
    // from source, so a layout missing any of these ids stops binding here rather than leaving a
    // null field; the description string only feeds that error message.
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    // castView converts the found view to the field's declared type, so a view of another class
    // under tv_order_type fails here instead of at first use.
    target.mTvOrderType = finder.castView(view, R.id.tv_order_type, "field 'mTvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'mTvOrderName'");
    target.mTvOrderName = finder.castView(view, R.id.tv_order_name, "field 'mTvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'mTvOrderAddress'");
    target.mTvOrderAddress = finder.castView(view, R.id.tv_order_address, "field 'mTvOrderAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'mLlShop'");
    target.mLlShop = finder.castView(view, R.id.ll_shop, "field 'mLlShop'");
    view = finder.findRequiredView(source, R.id.tv_order_sum, "field 'mTvOrderSum'");
    target.mTvOrderSum = finder.castView(view, R.id.tv_order_sum, "field 'mTvOrderSum'");
    view = finder.findRequiredView(source, R.id.tv_order_vip_sum, "field 'mTvOrderVipSum'");
    target.mTvOrderVipSum = finder.castView(view, R.id.tv_order_vip_sum, "field 'mTvOrderVipSum'");
    view = finder.findRequiredView(source, R.id.tv_order_credit, "field 'mTvOrderJifen'");
    target.mTvOrderJifen = finder.castView(view, R.id.tv_order_credit, "field 'mTvOrderJifen'");
    view = finder.findRequiredView(source, R.id.tv_order_balance, "field 'mTvOrderBalance'");
    target.mTvOrderBalance = finder.castView(view, R.id.tv_order_balance, "field 'mTvOrderBalance'");
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'mTvYunfei'");
    target.mTvYunfei = finder.castView(view, R.id.tv_yunfei, "field 'mTvYunfei'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'mTvOrderMoney'");
    target.mTvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'mTvOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
    // A view that carries both a field and a click handler is looked up once with a combined
    // description, then cast for the field, recorded on the unbinder so its listener can be
    // removed later, and given a listener.
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'mTvPayment' and method 'onClick'");
    target.mTvPayment = finder.castView(view, R.id.tv_payment, "field 'mTvPayment'");
    unbinder.paymentView = view;
    // The debouncing listener can drop a click that arrives while a previous debounced click is
    // still pending, so a fast double tap on payment normally reaches onClick once; p0 is the
    // clicked view, which onClick switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_daifukuan, "field 'mRlDaifukuan'");
    target.mRlDaifukuan = finder.castView(view, R.id.rl_daifukuan, "field 'mRlDaifukuan'");
    view = finder.findRequiredView(source, R.id.tv_wuliu, "field 'mTvWuliu' and method 'onClick'");
    target.mTvWuliu = finder.castView(view, R.id.tv_wuliu, "field 'mTvWuliu'");
    unbinder.wuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_pingjia, "field 'mTvRightPingjia' and method 'onClick'");
    target.mTvRightPingjia = finder.castView(view, R.id.tv_right_pingjia, "field 'mTvRightPingjia'");
    unbinder.rightPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTv_total'");
    target.mTv_total = finder.castView(view, R.id.tv_total, "field 'mTv_total'");
    view = finder.findRequiredView(source, R.id.rl_pingjia, "field 'mRlPingjia'");
    target.mRlPingjia = finder.castView(view, R.id.rl_pingjia, "field 'mRlPingjia'");
    view = finder.findRequiredView(source, R.id.lv_shop_list, "field 'mLv_shop_list'");
    target.mLv_shop_list = finder.castView(view, R.id.lv_shop_list, "field 'mLv_shop_list'");
    view = finder.findRequiredView(source, R.id.sl_order, "field 'sl_order'");
    target.sl_order = finder.castView(view, R.id.sl_order, "field 'sl_order'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'mTv_vip_name'");
    target.mTv_vip_name = finder.castView(view, R.id.tv_vip_name, "field 'mTv_vip_name'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'mTv_note'");
    target.mTv_note = finder.castView(view, R.id.tv_note, "field 'mTv_note'");
    view = finder.findRequiredView(source, R.id.rl_del, "field 'mRl_del'");
    target.mRl_del = finder.castView(view, R.id.rl_del, "field 'mRl_del'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'mTv_del' and method 'onClick'");
    target.mTv_del = finder.castView(view, R.id.tv_del, "field 'mTv_del'");
    unbinder.delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'mTvWallet'");
    target.mTvWallet = finder.castView(view, R.id.tv_wallet, "field 'mTvWallet'");
    // tv_cancel has a click handler but no field on the activity, so it is only recorded on the
    // unbinder; onClick tells it apart from the others by its id.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The caller keeps this object to undo the binding later through unbind().
    return unbinder;
  }

  /**
   * Protected hook: a binder for a subclass of the activity can override it to return an
   * InnerUnbinder subclass whose unbind(T) also clears that subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind runs, plus the five views whose click listeners must be
   * removed then.
   */
  protected static class InnerUnbinder<T extends com.dorvelia.paycat.activity.my.OrderDetailsActivity> implements Unbinder {
    private T target;

    View paymentView;

    View wuliuView;

    View rightPingjiaView;

    View delView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after clearing, so a second call fails here
      // instead of running the clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view's listener is removed through the unbinder's own reference before or
     * alongside nulling its field; cancelView has no field on the target, so this reference is the
     * only way to reach it.
     */
    protected void unbind(T target) {
      target.mTvOrderType = null;
      target.mTvOrderName = null;
      target.mTvOrderAddress = null;
      target.mTvOrderNumber = null;
      target.mLlShop = null;
      target.mTvOrderSum = null;
      target.mTvOrderVipSum = null;
      target.mTvOrderJifen = null;
      target.mTvOrderBalance = null;
      target.mTvYunfei = null;
      target.mTvOrderMoney = null;
      target.mTvOrderTime = null;
      paymentView.setOnClickListener(null);
      target.mTvPayment = null;
      target.mRlDaifukuan = null;
      wuliuView.setOnClickListener(null);
      target.mTvWuliu = null;
      rightPingjiaView.setOnClickListener(null);
      target.mTvRightPingjia = null;
      target.mTv_total = null;
      target.mRlPingjia = null;
      target.mLv_shop_list = null;
      target.sl_order = null;
      target.mTv_vip_name = null;
      target.mTv_note = null;
      target.mRl_del = null;
      delView.setOnClickListener(null);
      target.mTv_del = null;
      target.mTvWallet = null;
      cancelView.setOnClickListener(null);
    }
  }
}
