package com.pelvavik.plugin;

import java.lang.ref.WeakReference;

import android.content.Context;

public class ContextInitializer {
    /**
     * Gives DeviceIdProvider the context it reads the stored id with.
     */
    public static void init(Context context) {
        DeviceIdProvider.getInstance().contextRef = new WeakReference<>(context);
    }
}
