package com.pelvavik.plugin;

import android.content.Context;
import android.provider.Settings;

/**
 * Ids and screen values of DeviceInfoBase and the express ad sizes.
 */
public class DeviceInfoUtil {

    /**
     * DeviceIdProvider's stable id; gives the provider this context if it has none.
     */
    public static String getDeviceId(Context context) {
        if (DeviceIdProvider.getInstance().getContext() == null) {
            ContextInitializer.init(context.getApplicationContext());
        }
        return DeviceIdProvider.getInstance().getDeviceId();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The IMEI as PluginHelper gives it (the host's when it holds the permission back).
     */
    public static String getDeviceIdentifier(Context context) {
        return PluginHelper.getImei(context);
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2).
     */
    public static Integer getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * The system's HTTP user agent.
     */
    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Pixels to dp, rounded.
     */
    public static int toDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
