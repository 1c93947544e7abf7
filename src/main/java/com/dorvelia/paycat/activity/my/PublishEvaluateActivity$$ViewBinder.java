/*
 * Binds the activity's ListView field by looking up R.id.rv_evaluate through a ButterKnife Finder,
 * and returns an Unbinder that later sets that field back to null. Binding has to happen before
 * the field is used, and each Unbinder can unbind only once.
 */
package com.dorvelia.paycat.activity.my;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvelia.paycat.R;

public class PublishEvaluateActivity$$ViewBinder<T extends PublishEvaluateActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is absent from source, and the quoted field name goes
        // into that error message.
        view = finder.findRequiredView(source, R.id.rv_evaluate, "field 'mRvEvaluate'");
        target.mRvEvaluate = finder.castView(view, R.id.rv_evaluate, "field 'mRvEvaluate'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PublishEvaluateActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call fails fast, because target is set to null after the first unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mRvEvaluate = null;
        }
    }
}
