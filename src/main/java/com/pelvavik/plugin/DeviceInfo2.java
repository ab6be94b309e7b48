/*
 * Static helpers that read device details: the supported ABIs as one comma-separated string, the
 * IMEI or device ID when READ_PHONE_STATE is granted, and the hardware address of one network
 * interface, chosen by name. The IMEI and MAC helpers swallow failures, returning null or
 * DEFAULT_MAC instead of throwing. The service and interface names and the default address come
 * from InvalidIds.
 */
package com.pelvavik.plugin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;

public class DeviceInfo2 implements InvalidIds {

    public static String getAbiList() {
        StringBuilder sb = new StringBuilder();
        // From API 21 every supported ABI is listed, such as "arm64-v8a,armeabi-v7a". Older
        // devices give only the two legacy fields, and an empty CPU_ABI2 leaves a trailing comma.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final String[] abis = Build.SUPPORTED_ABIS;
            for (int i = 0; i < abis.length; ++i) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(Build.SUPPORTED_ABIS[i]);
            }
        } else {
            sb.append(Build.CPU_ABI);
            sb.append(",").append(Build.CPU_ABI2);
        }
        return sb.toString();
    }

    public static String getImei(Context context) {

        int permissionState = context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);


        try {
            if (permissionState == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE_NAME);
                if (manager != null) {
                    // getImei is used from API 26. Older releases only offer getDeviceId, and
                    // without the permission the method returns null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        return manager.getImei();
                    } else {
                        return manager.getDeviceId();
                    }
                }
            }
        } catch (Exception ignore) {
        }

        return null;
    }

    public static String getMacAddress() {
        String address = null;
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(MAC_INTERFACE_NAME);
            if (networkInterface != null) {
                byte[] mac = networkInterface.getHardwareAddress();

                if (mac != null && mac.length > 0) {
                    StringBuilder macAddress = new StringBuilder();
                    for (int i = 0; i < mac.length; i++) {
                        if (i != 0) {
                            macAddress.append(':');
                        }

                        // Masking with 0xFF maps the signed byte to 0..255, and a single digit is
                        // left-padded, so byte 10 becomes "0a" and byte -1 becomes "ff".
                        String hex = Integer.toHexString(mac[i] & 0xFF);
                        macAddress.append(hex.length() == 1 ? "0" + hex : hex);
                    }
                    address = macAddress.toString();
                }
            }
        } catch (Exception e) {
        }

        // If the interface is missing, the address is empty or an exception occurs, the method
        // returns DEFAULT_MAC. Otherwise the hex digits are upper-cased.
        if (null == address) {
            return DEFAULT_MAC;
        }

        return address.toUpperCase();
    }
}
