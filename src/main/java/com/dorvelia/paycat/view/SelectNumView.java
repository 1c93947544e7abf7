/*
 * Shows a count between two image buttons, inflated from view_select_count into this frame. Clicks
 * on the reduce and add buttons go through onClick to changeText, which rewrites the number and
 * passes the new value as a string to an optional ChangeNum listener. afterTextChanged keeps the
 * count at 1 or more and toggles the reduce button's clickable state and icon. getCurrent and
 * setText read and write the same TextView.
 */
package com.dorvelia.paycat.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvelia.paycat.R;

public class SelectNumView extends FrameLayout implements View.OnClickListener, TextWatcher {

    /**
     * Optional listener; every notification is skipped while it is null.
     */
    private ChangeNum changeNum;

    public SelectNumView(Context context) {
        this(context, null);
    }

    public SelectNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout directly, so findViewById on ll or
        // on the frame finds the same children.
        View ll = LayoutInflater.from(context).inflate(R.layout.view_select_count, this);
        reduce = ll.findViewById(R.id.count_reduce);
        add = findViewById(R.id.count_add);
        num = findViewById(R.id.count_num);
        reduce.setOnClickListener(this);
        add.setOnClickListener(this);
    }

    private ImageView reduce;
    private ImageView add;
    private TextView num;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.count_reduce:
                changeText(false);
                break;
            case R.id.count_add:
                changeText(true);
                break;
            default:
                break;
        }
    }

    // Steps the count up or down; it never goes below 1.
    private void changeText(boolean isAdd) {
        // Parses the shown text, so text that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        int number = Integer.valueOf(num.getText().toString().trim());
        if (isAdd) {
            num.setText(String.valueOf(++number));
        } else {
            // At 1 or less it returns before notifying; otherwise, for example, "3" plus add shows
            // "4" and sends "4".
            if (number <= 1) {
                return;
            }
            num.setText(String.valueOf(--number));
        }
        if (changeNum != null) {
            changeNum.changeNum("" + number);
        }
    }

    public void setText(String str) {
        num.setText(str);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = num.getText().toString().trim();
        // Empty text becomes "1" without notifying the listener.
        if (text.length() == 0) {
            num.setText("1");
        } else {
            int i = Integer.valueOf(text);
            // A zero is reset to "1", but the listener still gets the text read before the reset,
            // "0".
            if (i == 0) {
                num.setText("1");
                reduce.setClickable(false);
                reduce.setImageResource(R.mipmap.gwc_jian);
            } else {
                reduce.setClickable(true);
                reduce.setImageResource(R.mipmap.gwc_jian_hui);
            }
            if (changeNum != null) {
                changeNum.changeNum(text);
            }
        }
    }

    public interface ChangeNum {
        void changeNum(String str);
    }

    /**
     * Throws NumberFormatException if the shown text is not an integer.
     */
    public int getCurrent() {
        return Integer.valueOf(num.getText().toString().trim());
    }

    public void setChangeNum(ChangeNum changeNum) {
        this.changeNum = changeNum;
    }
}
