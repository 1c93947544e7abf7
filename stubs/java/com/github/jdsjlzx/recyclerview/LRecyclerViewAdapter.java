// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
// Written from this app's calls only. It wraps the caller's adapter: position 0 is the LRecyclerView's
// pull-to-refresh header, then the caller's items, then a LoadingFooter. Row taps report the position
// in the caller's adapter. The wrapping is the XRecyclerView stand-in's, shared through RefreshRecyclerView.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickLitener;
import com.github.jdsjlzx.view.LoadingFooter;
import com.jcodecraeer.xrecyclerview.RefreshRecyclerView;

import java.util.Collections;

public class LRecyclerViewAdapter extends RefreshRecyclerView.WrapAdapter {

    private OnItemClickLitener onItemClickLitener;

    public LRecyclerViewAdapter(Context context, RecyclerView.Adapter innerAdapter) {
        super(innerAdapter, Collections.<View>emptyList(), new LoadingFooter(context));
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        onItemClickLitener = listener;
    }

    public LoadingFooter getFooterView() {
        return (LoadingFooter) footer;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!isItem(position)) {
            return;
        }
        // A recycled row may still be pushed aside by an open swipe menu.
        holder.itemView.setTranslationX(0);
        super.onBindViewHolder(holder, position);
        if (onItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickLitener.onItemClick(v, holder.getAdapterPosition() - 1);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickLitener.onItemLongClick(v, holder.getAdapterPosition() - 1);
                    return true;
                }
            });
        }
    }
}
