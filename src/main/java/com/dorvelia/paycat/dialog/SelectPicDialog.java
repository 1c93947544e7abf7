/*
 * Bottom sheet built on BaseDialog. onCreateView inflates the layout; setUiBeforShow fills the
 * list with the two choices and wires the taps; onStart pins the window to the bottom of the
 * screen. Set the listener before the user taps, because item taps do nothing while it is null.
 */
package com.dorvelia.paycat.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvelia.paycat.R;
import com.dorvelia.paycat.dialog.bottom.BaseDialog;
import com.dorvelia.paycat.dialog.listener.OnOperItemClickL;

/**
 * Bottom sheet for picking a picture source: position 0 = camera (拍照), 1 = album (图库).
 * Item taps go to the OnOperItemClickL; the caller dismisses the dialog itself.
 */
public class SelectPicDialog extends BaseDialog {

    private OnOperItemClickL onOperItemClickL;

    public SelectPicDialog(Context context) {
        super(context);
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        // Inflated without a parent; BaseDialog supplies the layout params when it adds the view.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_select_pic, null);
    }

    @Override
    public void setUiBeforShow() {
        ListView listView = findViewById(R.id.lv_select_pic);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1,
                new String[]{"拍照", "图库"}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    // Forwards the raw position, so reordering the string array changes what the
                    // caller receives.
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        TextView cancel = findViewById(R.id.tv_select_pic_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is the only control that dismisses the dialog from inside it.
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, after BaseDialog.onCreate has already made the window full width.
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
