package com.pelvavik.plugin;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the network, screen and location values of DeviceInfoCollector.
 */
public class DeviceUtils {

    /**
     * Puts value under key; a null value adds nothing.
     */
    public static void put(JSONObject json, String key, Object value) throws JSONException {
        json.putOpt(key, value);
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The first IPv4 address of the device that is not a loopback one, or null.
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static Integer getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * The carrier of the SIM: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or none.
     */
    public static Integer getOperatorType(Context context) {
        String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if ("46000".equals(op) || "46002".equals(op) || "46007".equals(op)) {
            return 1;
        } else if ("46001".equals(op) || "46006".equals(op)) {
            return 2;
        } else if ("46003".equals(op) || "46005".equals(op) || "46011".equals(op)) {
            return 3;
        }
        return 0;
    }

    /**
     * {latitude, longitude}: the host's values when it holds the location permission back (see
     * DeviceInfoCollector2), else the last known location; null when there is none.
     */
    public static double[] getLocationValues(Context context) {
        DeviceInfoSource source = PluginHelper.dataProvider;
        if (PluginHelper.customProviderEnabled && source != null && !source.canUseLocation()) {
            Double[] loc = source.getLocation();
            return new double[]{loc[0], loc[1]};
        }
        if (!PluginHelper.canUseLocation()) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            @SuppressWarnings("MissingPermission")
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return new double[]{location.getLatitude(), location.getLongitude()};
            }
        }
        return null;
    }

    /**
     * {longitude, latitude} from getLocationValues, with {0, 0} when there is no location.
     */
    public static double[] getLocation(Context context) {
        double[] values = getLocationValues(context);
        return values != null ? new double[]{values[1], values[0]} : new double[]{0, 0};
    }
}
