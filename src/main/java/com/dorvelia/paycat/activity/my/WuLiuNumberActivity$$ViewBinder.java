/*
 * Binds three TextView fields of the tracking screen and sends clicks on the R.id.tr_web row to
 * target.onClick. It returns an Unbinder that keeps the clicked view so it can detach the listener
 * later. Unbinding nulls the fields and clears the listener once; a second call throws.
 */
package com.dorvelia.paycat.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class WuLiuNumberActivity$$ViewBinder<T extends WuLiuNumberActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
        target.mTvOrderId = finder.castView(view, R.id.tv_order_id, "field 'mTvOrderId'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
        target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
        view = finder.findRequiredView(source, R.id.tv_wuliu_number, "field 'mTvWuliuNumber'");
        target.mTvWuliuNumber = finder.castView(view, R.id.tv_wuliu_number, "field 'mTvWuliuNumber'");
        // The quoted text names the method rather than a field, for the error raised when the row
        // is missing.
        view = finder.findRequiredView(source, R.id.tr_web, "method 'onClick'");
        unbinder.trWebView = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends WuLiuNumberActivity> implements Unbinder {
        private T target;

        /**
         * This field is held only so that unbind can remove the click listener, since the activity
         * has no field for this row.
         */
        View trWebView;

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
            target.mTvOrderId = null;
            target.mTvCompany = null;
            target.mTvWuliuNumber = null;
            // Clearing the listener drops the anonymous class's reference to target, which would
            // otherwise keep the activity reachable from the view.
            trWebView.setOnClickListener(null);
        }
    }
}
