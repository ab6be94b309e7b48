package com.pelvavik.plugin;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import java.nio.charset.StandardCharsets;

/**
 * Small shared utilities of the plug-in.
 */
public class CommonUtils {
    /**
     * XORs data with key, repeated over its length; applying it twice with the same key gives data
     * back.
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    /**
     * The text's UTF-8 bytes in Base64, on one line.
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The countdown label's text for the seconds left, e.g. "5s".
     */
    public static String formatCountdown(int seconds) {
        return seconds + "s";
    }

    /**
     * Removes the view from its parent, if it has one.
     */
    public static void detachView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Whether init() has run. */
    public static boolean isAvailable() {
        return appContext != null;
    }

    public static Context appContext;

    /** Keeps the application context for the utilities. */
    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext();
    }
}
