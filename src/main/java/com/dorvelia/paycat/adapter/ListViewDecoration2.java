package com.dorvelia.paycat.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap of 10dp below every row, so card-like rows (orders, reviews) stand apart on the list
 * background.
 */
public class ListViewDecoration2 extends RecyclerView.ItemDecoration {

    private final int space;

    public ListViewDecoration2() {
        space = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
    }
}
