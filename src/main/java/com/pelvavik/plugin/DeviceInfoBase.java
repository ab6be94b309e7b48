/*
 * Takes a snapshot of device, OS and app details into public fields when a subclass instance is
 * built. The constructor reads identifiers through DeviceInfoUtil and MacAddressUtil and hardware
 * details from Build. It also reads the two SdkConfig2 values behind appId and userId, and fills
 * an empty one from FusionNative's temporary field. Building one can therefore change shared
 * static state.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelvavik.fusionsdk.FusionNative;

public abstract class DeviceInfoBase {
    public String androidId;
    public String appId;
    public String appVersion;
    public String brand;
    public String buildManufacturer;
    public String deviceId;
    public String deviceIdentifier;
    public String macAddress;
    public String manufacturer;
    public String model;
    public String osName;
    public String osVersion;
    public final String sessionId;
    public Integer screenOrientation;
    public Integer sdkVersionCode;
    public String sourceTag;
    public String timestamp;
    public String uaString;
    public final String userId;
    public Integer osApiLevel;

    public DeviceInfoBase(Context context, String sourceTag) {
        // When no secret is stored, FusionNative.sTempAppId is copied into SdkConfig2.appSecret,
        // so later instances see it too. The appId field below takes SdkConfig2.appSecret.
        if (TextUtils.isEmpty(SdkConfig2.appSecret)) {
            String tempAppId = null;
            try {
                tempAppId = FusionNative.sTempAppId;
            } catch (Throwable ignored) {
            }
            SdkConfig2.appSecret = tempAppId;
        }
        this.appId = SdkConfig2.appSecret;
        this.sourceTag = sourceTag;
        this.sdkVersionCode = 29144;
        this.deviceId = DeviceInfoUtil.getDeviceId(context);
        this.androidId = DeviceInfoUtil.getAndroidId(context);
        this.deviceIdentifier = DeviceInfoUtil.getDeviceIdentifier(context);
        this.buildManufacturer = Build.MANUFACTURER;
        this.brand = Build.BRAND;
        this.model = Build.MODEL;
        this.manufacturer = Build.MANUFACTURER;
        this.osName = "ANDROID";
        this.osVersion = Build.VERSION.RELEASE;
        this.appVersion = PluginHelper.getVersionName();
        this.screenOrientation = DeviceInfoUtil.getScreenOrientation(context);
        // Boot time in wall-clock milliseconds, truncated to a multiple of ten by integer
        // division. For example, now 5,000,127 minus uptime 3,000,000 gives 2,000,127, stored as
        // "2000120".
        long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        this.timestamp = String.valueOf((bootTime / 10) * 10);
        this.uaString = DeviceInfoUtil.getUserAgent(context);
        // A custom MAC is used only when it is non-empty and differs from InvalidIds.DEFAULT_MAC;
        // otherwise the default is passed on.
        String rawMacAddress = !TextUtils.isEmpty(AppConfig.customMacAddress) && !InvalidIds.DEFAULT_MAC.equals(AppConfig.customMacAddress) ? AppConfig.customMacAddress : AppConfig.defaultMacAddress;
        String macAddress;
        try {
            macAddress = MacAddressUtil.getMacAddress(context, rawMacAddress);
            // A null result and the literal string "null" are both stored as "".
            if (macAddress == null || "null".equals(macAddress)) {
                macAddress = "";
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
                macAddress = "";
            } catch (Exception ignored) {
                macAddress = null;
            }
        }
        this.macAddress = macAddress;
        this.osApiLevel = Build.VERSION.SDK_INT;
        // Same fill rule as the secret: FusionNative.sTempUserId is written into SdkConfig2.appId
        // when that is empty, and the userId field takes it.
        if (TextUtils.isEmpty(SdkConfig2.appId)) {
            String tempUserId = null;
            try {
                tempUserId = FusionNative.sTempUserId;
            } catch (Throwable ignored) {
            }
            SdkConfig2.appId = tempUserId;
        }
        this.userId = SdkConfig2.appId;
        this.sessionId = PluginHelper.getVersionName();
    }
}
