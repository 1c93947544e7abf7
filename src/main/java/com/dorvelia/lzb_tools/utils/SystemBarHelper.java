/*
 * Status bar helpers. Two of them detect MIUI 6+ and Flyme 4+ from system version strings. The
 * others set dark status bar icons on API 23+ or tint the status bar colour on API 21+. On older
 * versions these two do nothing.
 */
package com.dorvelia.lzb_tools.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode.
 */
public class SystemBarHelper {

    /**
     * MIUI V6 or later (system property ro.miui.ui.version.name, e.g. "V8")
     */
    public static boolean isMIUI6Later() {
        String name = getSystemProperty("ro.miui.ui.version.name");
        // Any missing property, missing "V" prefix or non-numeric rest gives false. Example: "V10"
        // gives 10, which is at least 6.
        if (name == null || !name.startsWith("V")) {
            return false;
        }
        try {
            return Integer.parseInt(name.substring(1)) >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Flyme 4 or later (Build.DISPLAY, e.g. "Flyme OS 4.5.3.2A")
     */
    public static boolean isFlyme4Later() {
        String display = Build.DISPLAY;
        if (display == null || !display.toLowerCase().contains("flyme")) {
            return false;
        }
        for (String part : display.split(" ")) {
            if (!part.isEmpty() && Character.isDigit(part.charAt(0))) {
                try {
                    return Integer.parseInt(part.split("\\.")[0]) >= 4;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * dark status bar icons (Android 6.0 and later)
     */
    public static void setStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // ORs the flag in, so the other system UI flags already set stay in place.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * colours the status bar; alpha (0..1) darkens the colour towards black, 0 keeps it
     */
    public static void tintStatusBar(Activity activity, int color, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared and the system bar background flag set,
            // otherwise setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Each colour channel is scaled by 1 - alpha, and the colour's own alpha is kept.
            // Example: alpha 0.3 turns red 200 into (int) (200 * 0.7) = 140.
            float keep = 1 - alpha;
            window.setStatusBarColor(Color.argb(Color.alpha(color),
                    (int) (Color.red(color) * keep),
                    (int) (Color.green(color) * keep),
                    (int) (Color.blue(color) * keep)));
        }
    }

    private static String getSystemProperty(String key) {
        try {
            // The properties class is not public API, so it is reached by reflection, and any
            // failure gives null.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
