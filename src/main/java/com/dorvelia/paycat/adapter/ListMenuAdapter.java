/*
 * Draws the category menu with exactly one row marked as selected, shown with the getIcon image,
 * red name text and a hidden back image. Every other row uses getIcon2, gray text and a visible
 * back image. Row views are recycled through a holder whose fields ButterKnife fills.
 */
package com.dorvelia.paycat.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.paycat.R;
import com.dorvelia.paycat.entity.ProductsEntity;

/**
 * 左边类别适配器
 */

public class ListMenuAdapter extends MyBaseAdapter<ProductsEntity> {


    /**
     * 当前选中的item
     */
    private int selectedPosition = 0;
    public ListMenuAdapter(Context context) {
        super(context);
    }


    /**
     * 设置当前选中的item
     *
     * @param position
     */
    public void setSelectedPosition(int position) {
        // Only stores the index; notifyDataSetChanged must follow for the highlight to move. An
        // index outside the list leaves every row unselected.
        this.selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listmenu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductsEntity menuEntity = list.get(position);
        // Both branches set the icon, the text color and the back image's visibility, so a
        // recycled row never keeps the previous row's highlight.
        if (selectedPosition == position) {//当前选中的item，更换背景
            holder.mIvImg.setImageResource(menuEntity.getIcon());
            int color = ContextCompat.getColor(context, R.color.red_main);
            holder.mTvName.setTextColor(color);
            holder.mIv_back.setVisibility(View.GONE);
        } else {
            holder.mIvImg.setImageResource(menuEntity.getIcon2());
            int color = ContextCompat.getColor(context, R.color.gray_text_color);
            holder.mTvName.setTextColor(color);
            holder.mIv_back.setVisibility(View.VISIBLE);
        }
        holder.mTvName.setText(menuEntity.getCategoryname());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_back)
        ImageView mIv_back;
        ViewHolder(View view) {
            // Binding in the holder does the id lookups once per inflated row rather than on every
            // getView.
            ButterKnife.bind(this, view);
        }
    }
}
