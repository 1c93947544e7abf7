package com.dorvelia.paycat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Full-height ListView nested in a list row. It takes no touch events, so a tap on it goes to
 * the enclosing row.
 */
public class NoTouchScrollerListView extends NoScrollerListView {

    public NoTouchScrollerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
