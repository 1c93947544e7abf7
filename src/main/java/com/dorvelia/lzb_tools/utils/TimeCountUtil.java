/*
 * CountDownTimer for a button-like TextView. Each tick disables the view and shows whole seconds
 * left, and onFinish restores the text saved at construction and re-enables it.
 */
package com.dorvelia.lzb_tools.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown of the "get code" button: disabled and showing the seconds left, restored at the end.
 */
public class TimeCountUtil extends CountDownTimer {

    private Activity activity;
    private TextView view;
    private CharSequence text;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.view = view;
        // The text is captured once here, so text set on the view after construction is replaced
        // at the end.
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Cancelling stops further ticks, and onFinish does not run, so the view keeps its
        // countdown state.
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        view.setClickable(false);
        view.setEnabled(false);
        // Integer division truncates. Example: 59999 ms left shows "59s".
        view.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setText(text);
        view.setEnabled(true);
        view.setClickable(true);
    }
}
