/*
 * Same row-type contract as the list-view delegate, but it fills this package's ViewHolder
 * instead.
 */
package com.dorvelia.lzb_tools.adapter.recycler_base.base;

public interface ItemViewDelegate<T>
{


    public abstract int getItemViewLayoutId();

    public abstract boolean isForViewType(T item, int position);

    public abstract void convert(ViewHolder holder, T t, int position);
}
