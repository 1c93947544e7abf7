/*
 * Row holder for AdapterView rows. It ties itself to its row view through the view tag so that get
 * can recover it when the list recycles the row. It caches child views by id so that each id is
 * looked up once.
 */
package com.dorvelia.lzb_tools.adapter.abslistview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one list row, kept in the row view's tag; caches the views looked up.
 */
public class ListViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ListViewHolder(View convertView) {
        mConvertView = convertView;
        // The tag is what get reads back on reuse, so every row made here carries its holder.
        mConvertView.setTag(this);
    }

    /**
     * the holder of convertView, or a new row inflated from layoutId
     */
    public static ListViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ListViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        // Relies on every recycled convertView having been created through this class. A view with
        // any other tag fails the cast.
        return (ListViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A first call for an id runs findViewById and stores the result. Later calls come from
        // the SparseArray. An id that is not found stores null, so it is searched again each time.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Setters return the holder so calls can be chained.
     */
    public ListViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ListViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
