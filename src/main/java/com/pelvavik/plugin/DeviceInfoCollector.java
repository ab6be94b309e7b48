/*
 * Gathers device and environment details and turns them into JSON objects. The two-argument
 * constructor takes a pre-built JSON snapshot from SdkConfig2.deviceInfoJson or from CacheStore
 * and asks SdkConfig2 to refresh that snapshot in the background. The one-argument constructor
 * reads live values: network, screen, location, proxy, lock state, battery plug state, and root,
 * debugger, hook and ADB checks. toBasicJson emits those live fields, which is what SdkConfig2
 * caches. toFullJson emits the inherited base fields, then merges the cached snapshot and the user
 * agent on top.
 */
package com.pelvavik.plugin;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Proxy;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONObject;

public class DeviceInfoCollector extends DeviceInfoBase {

    public Integer networkType;
    public String serialNumber;
    public Integer screenWidth;
    public Integer screenHeight;
    public Integer density;
    public String ipAddress;
    public String locationRadius;
    public String wifiName;
    public String userAgent;
    public Integer operatorType;
    public String longitude;
    public String latitude;
    public Integer screenDpi;
    /**
     * Each of these int flags is 0 or 1, except pluggedType. A flag stays 0 when its check throws.
     */
    public int proxyEnabled;
    public int screenLocked;
    public int pluggedType;
    public int rootedFlag;
    public int debuggerFlag;
    public int hookFlag;
    public int adbEnabled;
    /**
     * Parsed snapshot that toFullJson merges in; null when neither memory nor cache holds one.
     */
    public JSONObject extraJson;
    public String deviceIp;

    public DeviceInfoCollector(Context context, String ip) {
        super(context, ip);
        deviceIp = ip;
        try {
            // The in-memory snapshot takes precedence, and the cache is read only when it is
            // empty. Malformed JSON in either source ends the try before the refresh call.
            if (!TextUtils.isEmpty(SdkConfig2.deviceInfoJson)) {
                extraJson = new JSONObject(SdkConfig2.deviceInfoJson);
            } else {
                String cached = CacheStore.load(context);
                if (!TextUtils.isEmpty(cached)) {
                    extraJson = new JSONObject(cached);
                }
            }
            // The refresh is throttled inside SdkConfig2, so building many collectors does not
            // start many collections.
            SdkConfig2.reportDeviceInfo(context);
        } catch (Exception e) {
        }
    }

    public DeviceInfoCollector(Context context) {
        super(context, null);
        try {
            // 2 means Wi-Fi and 1 means any other result of the Wi-Fi check.
            networkType = DeviceUtils.isWifi(context) ? 2 : 1;
            serialNumber = null;
            ipAddress = DeviceUtils.getIpAddress(context);
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            density = DeviceUtils.getDensityDpi(context);
            userAgent = AdSdkInitializer.getUserAgent(context);
            try {
                double[] values = DeviceUtils.getLocationValues(context);
                if (values != null) {
                    double lat = values[0];
                    double lon = values[1];
                    // Two decimal places of the square root of the coordinate sum: values {4.0,
                    // 5.0} give sqrt(9) = 3, stored as "3.00". A negative sum gives NaN, formatted
                    // as "NaN".
                    locationRadius = String.format("%.2f", Math.sqrt(lat + lon));
                } else {
                    locationRadius = null;
                }
            } catch (Exception e) {
                locationRadius = null;
            }
            try {
                wifiName = SystemInfo.getWifiName(context);
            } catch (Exception e) {
            }
            operatorType = DeviceUtils.getOperatorType(context);
            try {
                // The fallback of 125 applies only when reading SystemInfo.dpi throws.
                screenDpi = SystemInfo.dpi;
            } catch (Exception e) {
                screenDpi = 125;
            }
            try {
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                screenLocked = keyguardManager.inKeyguardRestrictedInputMode() ? 1 : 0;
            } catch (Exception e) {
            }
            String host = null;
            int port = -1;
            // From ICE_CREAM_SANDWICH on, the proxy is read from JVM system properties, and a
            // missing port becomes -1. A non-numeric port throws here and skips the rest of this
            // block, including location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                host = System.getProperty("http.proxyHost");
                String portValue = System.getProperty("http.proxyPort");
                port = Integer.parseInt(portValue != null ? portValue : "-1");
            } else {
                host = Proxy.getHost(context);
                port = Proxy.getPort(context);
            }
            // Both parts are needed: host set and port "8080" gives 1, while an empty host or port
            // -1 gives 0.
            proxyEnabled = (TextUtils.isEmpty(host) || port == -1) ? 0 : 1;
            double[] coords = DeviceUtils.getLocation(context);
            double fLon = coords[0];
            double fLat = coords[1];
            // Coordinates are kept only when both are strictly positive, so zero or negative
            // values leave longitude and latitude null.
            if (fLon > 0 && fLat > 0) {
                longitude = String.valueOf(fLon);
                latitude = String.valueOf(fLat);
            }
        } catch (Exception e) {
        }

        // Collected even when the block above failed part way
        try {
            ValueHolder plugV = null;
            try {
                // With a null receiver, registerReceiver returns the current sticky battery Intent
                // without registering anything. EXTRA_PLUGGED falls back to -1 when absent.
                Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                int plug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                plugV = new ValueHolder();
                plugV.value = plug;
            } catch (Exception e) {

            }
            // If the battery read threw, plugV is still null. This read then throws, and every
            // flag below keeps its default 0.
            pluggedType = plugV.value;

            // Rooted is 1 when either root check reports true.
            rootedFlag = (EnvironmentUtils.isRooted() || EnvironmentUtils.hasRootTraces()) ? 1 : 0;
            // The debuggable check uses the Context held by DeviceIdProvider, not the constructor
            // argument, so it depends on that provider being set up.
            final boolean isDebug = EnvironmentUtils.isDebuggable(DeviceIdProvider.getInstance().getContext());
            debuggerFlag = (isDebug || Debug.isDebuggerConnected()) ? 1 : 0;
            final boolean isHook = EnvironmentUtils.isHooked();
            hookFlag = isHook ? 1 : 0;
            final boolean isAdb = ByteUtils.isAdbEnabled();
            adbEnabled = isAdb ? 1 : 0;
        } catch (Throwable e) {
        }

    }

    /**
     * Field order here does not matter for readers, since JSON objects are keyed. An exception
     * from any put stops the remaining puts, and the partial object is still returned.
     */
    public JSONObject toBasicJson() {
        JSONObject json = new JSONObject();
        try {
            DeviceUtils.put(json, StringConstants.KEY_SERIAL_NUMBER, serialNumber);
            DeviceUtils.put(json, StringConstants.KEY_IP_ADDRESS, ipAddress);
            DeviceUtils.put(json, StringConstants.KEY_NETWORK_TYPE, networkType);
            DeviceUtils.put(json, StringConstants.KEY_SCREEN_WIDTH, screenWidth);
            DeviceUtils.put(json, StringConstants.KEY_SCREEN_HEIGHT, screenHeight);
            DeviceUtils.put(json, StringConstants.KEY_DENSITY, density);
            DeviceUtils.put(json, StringConstants.KEY_USER_AGENT, userAgent);
            DeviceUtils.put(json, StringConstants.KEY_LOCATION_RADIUS, locationRadius);
            DeviceUtils.put(json, StringConstants.KEY_WIFI_NAME, wifiName);
            DeviceUtils.put(json, StringConstants.KEY_OPERATOR_TYPE, operatorType);
            DeviceUtils.put(json, StringConstants.KEY_LONGITUDE, longitude);
            DeviceUtils.put(json, StringConstants.KEY_LATITUDE, latitude);
            DeviceUtils.put(json, StringConstants.KEY_SCREEN_DPI, screenDpi);
            DeviceUtils.put(json, StringConstants.KEY_PROXY_ENABLED, Integer.valueOf(proxyEnabled));
            DeviceUtils.put(json, StringConstants.KEY_SCREEN_LOCKED, Integer.valueOf(screenLocked));
            DeviceUtils.put(json, StringConstants.KEY_PLUGGED_TYPE, Integer.valueOf(pluggedType));
            DeviceUtils.put(json, StringConstants.KEY_PROXY_ENABLED, Integer.valueOf(proxyEnabled));
            DeviceUtils.put(json, StringConstants.KEY_ROOTED, Integer.valueOf(rootedFlag));
            DeviceUtils.put(json, StringConstants.KEY_DEBUGGER, Integer.valueOf(debuggerFlag));
            DeviceUtils.put(json, StringConstants.KEY_HOOK, Integer.valueOf(hookFlag));
            DeviceUtils.put(json, StringConstants.KEY_ADB, Integer.valueOf(adbEnabled));
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Base fields come from DeviceInfoBase. The snapshot keys and the user agent are added
     * afterwards in a separate try, so a failure in the first block does not stop the merge.
     */
    public JSONObject toFullJson() {
        JSONObject json = new JSONObject();
        try {
            DeviceUtils.put(json, StringConstants.KEY_UA_STRING, uaString);
            DeviceUtils.put(json, StringConstants.KEY_OS_API_LEVEL, osApiLevel);
            DeviceUtils.put(json, StringConstants.KEY_APP_ID, appId);
            DeviceUtils.put(json, StringConstants.KEY_TIMESTAMP, timestamp);
            DeviceUtils.put(json, StringConstants.KEY_BRAND, brand);
            DeviceUtils.put(json, StringConstants.KEY_SOURCE_TAG, sourceTag);
            DeviceUtils.put(json, StringConstants.KEY_SDK_VERSION_CODE, sdkVersionCode);
            DeviceUtils.put(json, StringConstants.KEY_DEVICE_IP, deviceIp);
            DeviceUtils.put(json, StringConstants.KEY_OS_VERSION, osVersion);
            DeviceUtils.put(json, StringConstants.KEY_SCREEN_ORIENTATION, screenOrientation);
            DeviceUtils.put(json, StringConstants.KEY_ANDROID_ID, androidId);
            DeviceUtils.put(json, StringConstants.KEY_DEVICE_IDENTIFIER, deviceIdentifier);
            DeviceUtils.put(json, StringConstants.KEY_MODEL, model);
            DeviceUtils.put(json, StringConstants.KEY_MANUFACTURER, manufacturer);
            DeviceUtils.put(json, StringConstants.KEY_DEVICE_ID, deviceId);
            DeviceUtils.put(json, StringConstants.KEY_APP_VERSION, appVersion);
            DeviceUtils.put(json, StringConstants.KEY_SYSTEM_VERSION, osName);
            DeviceUtils.put(json, StringConstants.KEY_OS_API_LEVEL, osApiLevel);
            DeviceUtils.put(json, StringConstants.KEY_MAC_ADDRESS, macAddress);
            DeviceUtils.put(json, StringConstants.KEY_USER_ID, userId);
            DeviceUtils.put(json, StringConstants.KEY_SESSION_ID, sessionId);
        } catch (Exception e) {
        }
        try {
            if (extraJson != null && extraJson.length() > 0) {
                JSONObject extra = extraJson;
                try {
                    // Every key of the snapshot is copied with its value as stored. An exception
                    // stops copying, but keys already copied stay in the result.
                    Iterator<?> keys = extra.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        DeviceUtils.put(json, key, extra.get(key));
                    }
                } catch (Exception e) {
                }
            }
            // putOpt replaces any existing value, so a non-empty userAgent wins over a user-agent
            // entry that came from the snapshot.
            if (!TextUtils.isEmpty(userAgent)) {
                json.putOpt(StringConstants.KEY_USER_AGENT, userAgent);
            }
        } catch (Exception e) {

        }
        return json;
    }
}
