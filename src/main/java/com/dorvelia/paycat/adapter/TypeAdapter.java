/*
 * Shows ProductsEntity items as category cells and highlights at most one selected row. getView
 * takes a recycled row and its holder from the view tag, or inflates a new one, then writes the
 * category name. It gives the selected index a red stroke background with red text and every other
 * row a gray background with dark text. setSelectedPosition only stores the index, and rows take
 * it up the next time getView draws them.
 */
package com.dorvelia.paycat.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.paycat.R;
import com.dorvelia.paycat.entity.ProductsEntity;

public class TypeAdapter extends MyBaseAdapter<ProductsEntity> {
    /**
     * -1 matches no position, so every row starts unselected.
     */
    private int selectedPosition = -1;

    public TypeAdapter(Context context) {
        super(context);
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and bound; a recycled one already carries its holder as the
        // tag, so the id lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductsEntity menuEntity = list.get(position);
        holder.mLl_type.setPadding(5, 5, 5, 5);
        holder.mTvName.setGravity(Gravity.CENTER);
        int color = 0;
        // Both branches set background and text color because a recycled row still shows the style
        // from the position it last displayed.
        if(selectedPosition == position){
            holder.mLl_type.setBackgroundResource(R.drawable.custom_rectangle_stroke_red);
            color = ContextCompat.getColor(context, R.color.red_main);
            holder.mTvName.setTextColor(color);
        }else{
            color = ContextCompat.getColor(context, R.color.black_list_color);
            holder.mLl_type.setBackgroundResource(R.drawable.custom_rectangle_gray);
            holder.mTvName.setTextColor(color);
        }
        holder.mTvName.setText(menuEntity.getCategoryname());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.ll_type)
        LinearLayout mLl_type;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
