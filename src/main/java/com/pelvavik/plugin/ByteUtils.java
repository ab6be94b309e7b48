package com.pelvavik.plugin;

import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;

/**
 * Small shared helpers: hidden strings, preferences, drawables, device flags.
 */
public class ByteUtils {

    /**
     * Hands on to StringDecoder.decode.
     */
    public static String decode(String str) {
        return StringDecoder.decode(str);
    }

    public static String getString(SharedPreferences prefs, String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * A solid background in color with corners of radius pixels.
     */
    public static GradientDrawable roundedBackground(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * True when USB debugging is switched on; reads the settings through SdkConfig2's context.
     */
    public static boolean isAdbEnabled() {
        return Settings.Global.getInt(SdkConfig2.appContext.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }
}
