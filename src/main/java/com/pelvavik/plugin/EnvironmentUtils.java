package com.pelvavik.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;

/**
 * Checks of the environment the app runs in, for the device info flags.
 */
public class EnvironmentUtils {

    /**
     * True when an su binary sits in one of the usual places.
     */
    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the system was built with test keys.
     */
    public static boolean hasRootTraces() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /**
     * True when the app is built debuggable; false without a context.
     */
    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True when the Xposed hooking framework is loaded.
     */
    public static boolean isHooked() {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
