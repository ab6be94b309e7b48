package com.pelvavik.plugin;

import android.content.Context;

import java.util.UUID;

public class MacAddressUtil {
    /** The device's OAID once one has been obtained; empty until then. */
    public static String oaid = "";

    /**
     * The host's MAC when it holds the Wi-Fi permission back (see DeviceInfoCollector2), else mac.
     */
    public static String getMacAddress(Context context, String mac) {
        DeviceInfoSource source = PluginHelper.dataProvider;
        if (PluginHelper.customProviderEnabled && source != null && !source.canUseWifiState()) {
            return source.getMacAddress();
        }
        return mac;
    }

    /**
     * A session id made from the device's MAC or id and the time the session starts.
     */
    public static String generateSid(Context context, String seed) {
        return UUID.nameUUIDFromBytes((seed + System.currentTimeMillis()).getBytes()).toString();
    }
}
