package com.pelvavik.plugin;

/**
 * Device values the plug-in reads through PluginHelper when the host supplies them.
 */
public interface DeviceInfoSource {
    String getImei();

    String getMacAddress();

    boolean canUsePhoneState();

    boolean canUseLocation();

    /**
     * Latitude first, then longitude.
     */
    Double[] getLocation();

    boolean canUseWifiState();
}
