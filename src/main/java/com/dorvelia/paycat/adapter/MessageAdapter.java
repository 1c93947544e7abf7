/*
 * Binds PersonMessageEntity rows into item_msg views for a ListView, reusing recycled views
 * through a holder kept in each view's tag. The list and inflater come from MyBaseAdapter.
 */
package com.dorvelia.paycat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvelia.paycat.R;
import com.dorvelia.paycat.entity.PersonMessageEntity;

/**
 * Rows of the user's messages: time, title and content.
 */
public class MessageAdapter extends MyBaseAdapter<PersonMessageEntity> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_msg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the list that MyBaseAdapter's setList stored; getCount is 0 while it is null.
        PersonMessageEntity entity = list.get(position);
        holder.time.setText(entity.getAdd_time());
        holder.title.setText(entity.getN_title());
        holder.content.setText(entity.getN_content());
        return convertView;
    }

    class ViewHolder {
        TextView time;
        TextView title;
        TextView content;

        ViewHolder(View view) {
            time = view.findViewById(R.id.tv_time);
            title = view.findViewById(R.id.tv_title);
            content = view.findViewById(R.id.tv_context);
        }
    }
}
