/*
 * Connects a HomeFragment to its views: bind looks up five required views by id, stores each in
 * the matching target field, and gives four of them a debounced listener that forwards to
 * target.onClick. The returned InnerUnbinder keeps those four views so that unbind can detach
 * their listeners and null the same five fields.
 */
package com.dorvelia.paycat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

@SuppressWarnings("ResourceType")
public class HomeFragment$$ViewBinder<T extends com.dorvelia.paycat.fragment.HomeFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Because it is protected, createUnbinder can be overridden to supply an InnerUnbinder
    // subclass. Each clickable view is recorded on the unbinder as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and its message names the field
    // and method that needed the view. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onClick'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    unbinder.viewEtSearch = view;
    // The debouncing listener lets one click through until the previous one has been handled, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_msg, "field 'mBtMsg' and method 'onClick'");
    target.mBtMsg = finder.castView(view, R.id.bt_msg, "field 'mBtMsg'");
    unbinder.viewBtMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_menu, "field 'mBt_menu' and method 'onClick'");
    target.mBt_menu = finder.castView(view, R.id.bt_menu, "field 'mBt_menu'");
    unbinder.viewBtMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets a field but no listener, so InnerUnbinder holds no view for it and unbind only
    // nulls the field.
    view = finder.findRequiredView(source, R.id.rv_home, "field 'mRvHome'");
    target.mRvHome = finder.castView(view, R.id.rv_home, "field 'mRvHome'");
    view = finder.findRequiredView(source, R.id.iv_up, "field 'mIv_up' and method 'onClick'");
    target.mIv_up = finder.castView(view, R.id.iv_up, "field 'mIv_up'");
    unbinder.viewIvUp = view;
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

  protected static class InnerUnbinder<T extends com.dorvelia.paycat.fragment.HomeFragment> implements Unbinder {
    private T target;

    View viewEtSearch;
    View viewBtMsg;
    View viewBtMenu;
    View viewIvUp;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag: a second unbind finds it null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      viewEtSearch.setOnClickListener(null);
      target.mEtSearch = null;
      viewBtMsg.setOnClickListener(null);
      target.mBtMsg = null;
      viewBtMenu.setOnClickListener(null);
      target.mBt_menu = null;
      target.mRvHome = null;
      viewIvUp.setOnClickListener(null);
      target.mIv_up = null;
    }
  }
}
