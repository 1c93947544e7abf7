package com.dorvelia.paycat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the hand-written list adapters: holds the rows, the context and an inflater.
 * Subclasses supply getView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    /**
     * Null until setList is called; getCount then reports 0.
     */
    protected List<T> list;
    protected Context context;
    protected LayoutInflater inflater;

    public MyBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list (no copy) and redraws.
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
