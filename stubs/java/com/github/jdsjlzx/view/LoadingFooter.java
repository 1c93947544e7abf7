// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
// Written from this app's calls only: the last row of LRecyclerViewAdapter, showing the paging state.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading
    }

    private final TextView textView;
    private State state = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        addView(textView);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    /** Normal shows nothing; Loading and TheEnd show a line of text. */
    public void setState(State state) {
        this.state = state;
        textView.setVisibility(state == State.Normal ? View.GONE : View.VISIBLE);
        textView.setText(state == State.Loading ? "正在加载..." : "没有更多了");
    }
}
