/*
 * Wraps one private SharedPreferences file chosen by name, and getInstance builds a new wrapper on
 * each call. Every save or remove commits with apply, which updates memory at once and writes to
 * disk in the background, so a read right after a save already sees the new value.
 */
package com.dorvelia.paycat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to one private SharedPreferences file.
 */
public class SPUtil {

    private final SharedPreferences sp;

    private SPUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * the preferences file named name
     */
    public static SPUtil getInstance(Context context, String name) {
        return new SPUtil(context, name);
    }

    public void save(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void save(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String read(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean read(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    /**
     * A key stored under another type makes these getters throw ClassCastException instead of
     * returning def.
     */
    public int read(String key, int def) {
        return sp.getInt(key, def);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
