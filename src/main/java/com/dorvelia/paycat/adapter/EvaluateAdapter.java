/*
 * List adapter for reviewing an order's products, where each row's EditText writes back into its
 * EvaluateEntity as the user types. getView binds a row to a position, and the ViewHolder, which
 * is also the text watcher, uses that stored position to know which entity to update. The list is
 * held by reference, so getLines returns the same entities whose messages the rows have filled in.
 */
package com.dorvelia.paycat.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.entity.EvaluateEntity;

import java.util.List;

/**
 * One row per product of the order being reviewed. The text typed into a row is written into
 * that line's message.
 */
public class EvaluateAdapter extends BaseAdapter {

    /**
     * Held without copying; the watchers write messages straight into these entities.
     */
    private List<EvaluateEntity> lines;

    public EvaluateAdapter(List<EvaluateEntity> lines) {
        this.lines = lines;
    }

    public List<EvaluateEntity> getLines() {
        return lines;
    }

    public void setLines(List<EvaluateEntity> lines) {
        this.lines = lines;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lines == null ? 0 : lines.size();
    }

    @Override
    public EvaluateEntity getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_line, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EvaluateEntity entity = lines.get(position);
        // The position is set before the text, so the watcher writes into this row's line.
        holder.position = position;
        holder.name.setText(entity.getProduct());
        LoadImg.loadImg(holder.img, entity.getImg());
        // setText fires afterTextChanged, which writes the same text back into this line's
        // message.
        holder.message.setText(entity.getMessage());
        return convertView;
    }

    /**
     * One holder per inflated row view, attached as its watcher once in the constructor; recycled
     * views keep the same watcher and only their position changes.
     */
    class ViewHolder implements TextWatcher {
        ImageView img;
        TextView name;
        EditText message;
        int position;

        ViewHolder(View view) {
            img = view.findViewById(R.id.iv_img);
            name = view.findViewById(R.id.tv_name);
            message = view.findViewById(R.id.et_message);
            message.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Ignores a position left over from a longer list after setLines swapped in a shorter
            // one: a holder at position 3 with a new list of 2 writes nothing.
            if (position < getCount()) {
                lines.get(position).setMessage(s.toString());
            }
        }
    }
}
