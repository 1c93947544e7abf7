/*
 * RecyclerView adapter that draws each MyCollectEntity as an item_collect row with image, name and
 * both prices. Callers replace the list through setDataList or drop one row with remove, and
 * either change redraws the whole list. getDataList hands back the same list object for the caller
 * to read.
 */
package com.dorvelia.paycat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.entity.MyCollectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the user's collected products: image, name and price.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.CollectViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before any data arrives; if setDataList later sets it to
     * null, getItemCount also reports 0.
     */
    private List<MyCollectEntity> dataList = new ArrayList<>();

    /**
     * Keeps the given list (no copy) and redraws.
     */
    public void setDataList(List<MyCollectEntity> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public List<MyCollectEntity> getDataList() {
        return dataList;
    }

    /**
     * Removes from the shared list, so a caller holding the result of getDataList sees the row
     * gone too; position must lie inside the list.
     */
    public void remove(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect, parent, false);
        return new CollectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectViewHolder holder, int position) {
        MyCollectEntity entity = dataList.get(position);
        holder.name.setText(entity.getProduct());
        // Shows both prices together: price 12.5 and price_2 86 give "$12.5(￥86)".
        holder.money.setText("$" + entity.getPrice() + "(￥" + entity.getPrice_2() + ")");
        LoadImg.loadImg(holder.img, entity.getImg());
    }

    static class CollectViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView money;

        CollectViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.iv_img);
            name = view.findViewById(R.id.tv_name);
            money = view.findViewById(R.id.tv_money);
        }
    }
}
