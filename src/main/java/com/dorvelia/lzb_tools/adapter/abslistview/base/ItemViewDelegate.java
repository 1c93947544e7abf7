/*
 * Contract for one row type in a list adapter: its layout id, which items it claims, and how it
 * fills a ListViewHolder.
 */
package com.dorvelia.lzb_tools.adapter.abslistview.base;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;

public interface ItemViewDelegate<T>
{


    public abstract int getItemViewLayoutId();

    public abstract boolean isForViewType(T item, int position);

    public abstract void convert(ListViewHolder holder, T t, int position);
}
