/*
 * Shows a list of plain strings as menu cells in the same row layout. The selected row gets a
 * white background image and red text, and the rest get a gray image and gray text. getView reuses
 * recycled rows through the holder kept in the view tag, and setSelectedPosition only stores the
 * index for the next draw.
 */
package com.dorvelia.paycat.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.paycat.R;

public class TypeMenuAdapter extends MyBaseAdapter<String> {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made; an index outside
     * the list highlights nothing.
     */
    private int selectedPosition = 0;

    public TypeMenuAdapter(Context context) {
        super(context);
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String name = list.get(position);
        int color = 0;
        // Each branch resets both background and color, since recycled rows keep the look of the
        // position they showed before.
        if(selectedPosition == position){
            holder.mLl_type.setBackgroundResource(R.mipmap.flbj_bai);
            color = ContextCompat.getColor(context, R.color.red_main);
            holder.mTvName.setTextColor(color);
        }else{
            color = ContextCompat.getColor(context, R.color.gray_text_color);
            holder.mLl_type.setBackgroundResource(R.mipmap.fl_bj_hui);
            holder.mTvName.setTextColor(color);
        }
        holder.mTvName.setText(name);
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
