/*
 * Stores one JSON string in private preferences and reads it back; load gives null before the
 * first save.
 */
package com.pelvavik.plugin;

import android.content.Context;

/**
 * Keeps the last device info report (JSON text) across launches.
 */
public class CacheStore {
    /**
     * Used both as the preferences file name and as the key inside that file.
     */
    public static final String PREFS_NAME = "plugin_device_info";

    public static void save(Context context, String json) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(PREFS_NAME, json).apply();
    }

    public static String load(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREFS_NAME, null);
    }
}
