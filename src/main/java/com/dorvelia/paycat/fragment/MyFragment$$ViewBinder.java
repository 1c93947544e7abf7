/*
 * Wires MyFragment to its inflated layout: bind looks up each required view by id, casts and
 * stores it in the matching target field, and attaches a click listener that forwards to
 * target.onClick. Every view that gets a listener is also stored in an InnerUnbinder, which bind
 * returns to the caller. Later, that unbinder's unbind detaches those listeners and nulls the
 * target's view fields. Only one unbind is allowed per bind, and the fields are populated only
 * while the binding is live, from bind until unbind.
 */
package com.dorvelia.paycat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;
import com.dorvelia.paycat.view.CircleImageView;

/**
 * Implements ButterKnife's ViewBinder for MyFragment or any subclass, so the type bound T lets the
 * same code write into a subclass's inherited fields.
 */
public class MyFragment$$ViewBinder<T extends com.dorvelia.paycat.fragment.MyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each click-bound view can be recorded in
    // it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, using the description in its
    // message. Any lookup failing stops bind partway, leaving the earlier fields set and their
    // listeners attached, with no unbinder returned.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    // castView checks the found view against the field type and fails with the field description
    // if it is not a CircleImageView.
    target.mIvHead = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    // Kept only because this view has a listener; unbind needs the reference to remove it, since
    // the target field alone is not enough for the click-only views below.
    unbinder.ivHeadView = view;
    // Each listener forwards the clicked view to the single target.onClick, which dispatches on
    // view id. The debouncing base class drops rapid repeat clicks, so one tap cannot open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only views, such as this one, get no listener and are not recorded in the unbinder,
    // because unbind only nulls their target field.
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onClick'");
    target.mTvGrade = (TextView) finder.castView(view, R.id.tv_grade, "field 'mTvGrade'");
    unbinder.tvGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shuoming, "field 'mTvShuoming' and method 'onClick'");
    target.mTvShuoming = (TextView) finder.castView(view, R.id.tv_shuoming, "field 'mTvShuoming'");
    unbinder.tvShuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = (TextView) finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
    view = finder.findRequiredView(source, R.id.tv_gowuche, "field 'mTvGowuche'");
    target.mTvGowuche = (TextView) finder.castView(view, R.id.tv_gowuche, "field 'mTvGowuche'");
    view = finder.findRequiredView(source, R.id.tv_jilu, "field 'mTvJilu'");
    target.mTvJilu = (TextView) finder.castView(view, R.id.tv_jilu, "field 'mTvJilu'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTv_login' and method 'onClick'");
    target.mTv_login = (TextView) finder.castView(view, R.id.tv_login, "field 'mTv_login'");
    unbinder.tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_bg, "field 'mLl_my_bg'");
    target.mLl_my_bg = (LinearLayout) finder.castView(view, R.id.ll_my_bg, "field 'mLl_my_bg'");
    view = finder.findRequiredView(source, R.id.tv_gowuche_number, "field 'mTv_gowuche_number'");
    target.mTv_gowuche_number = (TextView) finder.castView(view, R.id.tv_gowuche_number, "field 'mTv_gowuche_number'");
    view = finder.findRequiredView(source, R.id.tv_collect_number, "field 'mTv_collect_number'");
    target.mTv_collect_number = (TextView) finder.castView(view, R.id.tv_collect_number, "field 'mTv_collect_number'");
    view = finder.findRequiredView(source, R.id.tv_daifukuan, "field 'mTv_daifukuan' and method 'onClick'");
    target.mTv_daifukuan = (TextView) finder.castView(view, R.id.tv_daifukuan, "field 'mTv_daifukuan'");
    unbinder.tvDaifukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_daifahuo, "field 'mTv_daifahuo' and method 'onClick'");
    target.mTv_daifahuo = (TextView) finder.castView(view, R.id.tv_daifahuo, "field 'mTv_daifahuo'");
    unbinder.tvDaifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yifahuo, "field 'mTv_yifahuo' and method 'onClick'");
    target.mTv_yifahuo = (TextView) finder.castView(view, R.id.tv_yifahuo, "field 'mTv_yifahuo'");
    unbinder.tvYifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the ids are click-only: there is no field on the target, so the view lives
    // only in the unbinder, and the description names just the method.
    view = finder.findRequiredView(source, R.id.bt_msg, "method 'onClick'");
    unbinder.btMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    unbinder.tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "method 'onClick'");
    unbinder.tvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_credit, "method 'onClick'");
    unbinder.tvCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    unbinder.tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "method 'onClick'");
    unbinder.tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_set, "method 'onClick'");
    unbinder.btSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_cart, "method 'onClick'");
    unbinder.llShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_record, "method 'onClick'");
    unbinder.llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    unbinder.llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    unbinder.llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_daipingjia, "method 'onClick'");
    unbinder.tvDaipingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_youhui, "method 'onClick'");
    unbinder.tvYouhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings. Dropping it leaves the
    // listeners, and through them the target, reachable from the views.
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can return its own InnerUnbinder subclass whose unbind(T)
   * also clears that subclass's bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the 20 click-bound views, one per id in MyFragment's onClick annotation,
   * so that all listeners set in bind can be removed.
   */
  protected static class InnerUnbinder<T extends com.dorvelia.paycat.fragment.MyFragment> implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: it is non-null from construction until the first unbind,
     * then null.
     */
    private T target;

    /**
     * Package-private so the enclosing bind can assign it directly while scanning the layout.
     */
    View ivHeadView;

    View tvGradeView;

    View tvShuomingView;

    View tvLoginView;

    View tvDaifukuanView;

    View tvDaifahuoView;

    View tvYifahuoView;

    View btMsgView;

    View tvOrderView;

    View tvMoneyView;

    View tvCreditView;

    View tvCommentView;

    View tvAddressView;

    View btSetView;

    View llShopCartView;

    View llRecordView;

    View llCollectView;

    View llOrderView;

    View tvDaipingjiaView;

    View tvYouhuiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance fails here rather than dereferencing a cleared
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before the target is dropped, because unbind(T) needs it to null the fields.
      unbind(target);
      target = null;
    }

    /**
     * Order mirrors bind: for each id, the listener is removed first, then the field is nulled.
     * Each of the 14 bound fields and 20 listeners is cleared, and nothing here resets the views
     * themselves.
     */
    protected void unbind(T target) {
      // Removing the listener matters because the anonymous listener captures the target.
      // Otherwise, a view that outlives the fragment would keep the fragment alive.
      ivHeadView.setOnClickListener(null);
      target.mIvHead = null;
      target.mTvNickname = null;
      tvGradeView.setOnClickListener(null);
      target.mTvGrade = null;
      tvShuomingView.setOnClickListener(null);
      target.mTvShuoming = null;
      target.mTvCollect = null;
      target.mTvGowuche = null;
      target.mTvJilu = null;
      tvLoginView.setOnClickListener(null);
      target.mTv_login = null;
      target.mLl_my_bg = null;
      target.mTv_gowuche_number = null;
      target.mTv_collect_number = null;
      tvDaifukuanView.setOnClickListener(null);
      target.mTv_daifukuan = null;
      tvDaifahuoView.setOnClickListener(null);
      target.mTv_daifahuo = null;
      tvYifahuoView.setOnClickListener(null);
      target.mTv_yifahuo = null;
      btMsgView.setOnClickListener(null);
      tvOrderView.setOnClickListener(null);
      tvMoneyView.setOnClickListener(null);
      tvCreditView.setOnClickListener(null);
      tvCommentView.setOnClickListener(null);
      tvAddressView.setOnClickListener(null);
      btSetView.setOnClickListener(null);
      llShopCartView.setOnClickListener(null);
      llRecordView.setOnClickListener(null);
      llCollectView.setOnClickListener(null);
      llOrderView.setOnClickListener(null);
      tvDaipingjiaView.setOnClickListener(null);
      tvYouhuiView.setOnClickListener(null);
    }
  }
}
