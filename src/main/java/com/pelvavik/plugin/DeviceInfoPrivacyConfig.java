package com.pelvavik.plugin;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMLocation;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

/**
 * Supplies the ad SDK's privacy settings from PluginHelper: IMEI, MAC address, location and the
 * two permission flags are read from it on each call.
 */
public final class DeviceInfoPrivacyConfig extends GMPrivacyConfig {
    public final Context context;

    public DeviceInfoPrivacyConfig(Context context) {
        super();
        this.context = context;
    }

    public String getDevImei() {
        return PluginHelper.getImei(context);
    }

    public String getMacAddress() {
        return PluginHelper.getMacAddress(context);
    }

    public GMLocation getTTLocation() {
        double[] location = PluginHelper.getLocation(context);

        // Location is read as {longitude, latitude}. Any other length, or a coordinate of zero or
        // below, gives null; for example, {-0.1, 51.5} yields no location.
        if (location.length == 2) {
            double longitude = location[0];
            double latitude = location[1];
            if (longitude > 0 && latitude > 0) {
                return new GMLocation(longitude, latitude);
            }

            return null;
        }

        return null;
    }

    public boolean isCanUseLocation() {
        return PluginHelper.canUseLocation();
    }

    public boolean isCanUsePhoneState() {
        return PluginHelper.canUsePhoneState();
    }
}
