package com.dorvelia.paycat.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * Status-bar helper for screens drawn under a translucent status bar.
 */
public class SystemBarHelper {

    /**
     * Adds the status-bar height to the view's top padding, so its content starts below the bar.
     */
    public static void setPadding(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
