package com.pelvavik.plugin;

import android.content.Context;

/**
 * The device ids the requests carry.
 */
public class AppConfig {
    /** A MAC the host sets in place of the device's own; null when unset. */
    public static String customMacAddress;
    /** The device's own MAC (or DEFAULT_MAC when it cannot be read). */
    public static String defaultMacAddress = DeviceInfo2.getMacAddress();

    public static String getMacAddress(Context context) {
        return PluginHelper.getMacAddress(context);
    }

    /**
     * The stable device id of DeviceIdProvider.
     */
    public static String getUuid(Context context) {
        return DeviceInfoUtil.getDeviceId(context);
    }

    /**
     * The IMEI, or "" when there is none.
     */
    public static String getImei(Context context) {
        String imei = PluginHelper.getImei(context);
        return imei == null ? "" : imei;
    }
}
