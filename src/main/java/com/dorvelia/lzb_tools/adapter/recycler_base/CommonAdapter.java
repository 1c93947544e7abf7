/*
 * RecyclerView adapter for lists with one row type. It registers a single ItemViewDelegate that
 * accepts every item and forwards binding to the subclass's convert.
 */
package com.dorvelia.lzb_tools.adapter.recycler_base;

import android.content.Context;

import com.dorvelia.lzb_tools.adapter.recycler_base.base.ItemViewDelegate;
import com.dorvelia.lzb_tools.adapter.recycler_base.base.ViewHolder;

import java.util.List;

/**
 * Single row type: every row is layoutId, filled in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        // This is the only delegate and isForViewType is always true, so every row's view type is
        // 0.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
