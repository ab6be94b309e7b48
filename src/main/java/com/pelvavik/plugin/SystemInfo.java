package com.pelvavik.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiManager;

public class SystemInfo {
    /** The screen's density in dots per inch. */
    public static int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;

    /**
     * The SSID of the Wi-Fi network the device is on.
     */
    public static String getWifiName(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.getConnectionInfo().getSSID();
    }
}
