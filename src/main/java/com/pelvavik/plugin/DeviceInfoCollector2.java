/*
 * When a provider is set and any of the phone-state, Wi-Fi or location permissions is missing,
 * collectDeviceInfo takes the missing values from SdkConfig2's CustomController. It then installs
 * a DeviceInfoSource over those values as PluginHelper's data provider. The values live in static
 * fields that the source reads on every call, while the three permission flags are fixed when the
 * source is built.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.controller.CustomController;
import com.pelvavik.fusionsdk.controller.FusionLocation;

public class DeviceInfoCollector2 {

    public static boolean enabled;
    public static String extraInfo;
    public static double longitude;
    public static double latitude;
    public static String imei;
    public static String macAddress;

    public static void collectDeviceInfo() {
        try {
            if (!PluginHelper.isProviderSet()) return;
            final boolean hasPhonePermission = PluginHelper.canUsePhoneState();
            final boolean hasWifiPermission = PluginHelper.canUseWifiState();
            final boolean hasLocationPermission = PluginHelper.canUseLocation();
            
            // When all three permissions are granted, nothing is fetched and the current provider
            // stays in place.
            if (!hasPhonePermission || !hasWifiPermission || !hasLocationPermission) {
                // A null controller throws here, and the Throwable catch ends the call without
                // installing a source.
                CustomController customController = SdkConfig2.customController;
                if (!hasPhonePermission) {
                    imei = customController.getImei();
                }

                if (!hasWifiPermission) {
                    macAddress = customController.getMacAddress();

                }

                if (!hasLocationPermission) {
                    FusionLocation loc = customController.getLocation();

                    // Without a location, latitude and longitude keep their earlier values, or 0.0
                    // if never set.
                    if (null != loc) {
                        latitude = loc.getLatitude();
                        longitude = loc.getLongitude();
                    }
                }
                
                DeviceInfoSource source = new DeviceInfoSource() {

                    @Override
                    public String getImei() {
                        // Null values are returned as empty strings.
                        return imei == null ? "": imei;
                    }

                    @Override
                    public String getMacAddress() {
                        return macAddress == null? "": macAddress;
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return hasPhonePermission;
                    }

                    @Override
                    public boolean canUseLocation() {
                        return hasLocationPermission;
                    }

                    @Override
                    public Double[] getLocation() {
                        // Order is latitude, then longitude.
                        return new Double[] { latitude, longitude };
                    }

                    @Override
                    public boolean canUseWifiState() {
                        return hasWifiPermission;
                    }
                    
                };
                PluginHelper.customProviderEnabled = true;
                PluginHelper.dataProvider = source;
            }
        } catch (Throwable e) {

        }

    }
}
