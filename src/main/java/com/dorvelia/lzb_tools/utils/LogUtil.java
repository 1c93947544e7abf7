/*
 * Writes info-level log lines under one fixed tag.
 */
package com.dorvelia.lzb_tools.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "lzb_tools";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(TAG, String.valueOf(msg));
    }
}
