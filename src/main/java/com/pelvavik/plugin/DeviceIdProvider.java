/*
 * Produces one device identifier string and reuses it after the first computation. getDeviceId
 * checks the in-memory field first, then the preference store under a built key. Only when both
 * are empty does it derive a UUID and write it back to the store. The Context comes from
 * contextRef, so getContext returns null until that reference is set or after its Context has been
 * collected.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.provider.Settings;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 设备id生成器
 */
public class DeviceIdProvider {
    /**
     * Shared instance, created lazily by getInstance and never reset here.
     */
    public static DeviceIdProvider instance = null;
    public String androidId;
    public String imei;
    /**
     * Held weakly, so this provider never keeps a Context alive on its own.
     */
    public WeakReference<Context> contextRef;
    public String deviceId;
    public int platformType;
    public DeviceSettings diskCache;

    /**
     * 设备唯一id
     */
    public String getDeviceId() {
        // The stored value is read only while the field is null, so one successful computation or
        // load serves every later call without touching storage.
        if (deviceId == null) {
            deviceId = ByteUtils.getString(PreferenceStore.getInstance(getContext()).prefs, KeyBuilder.build(LabelStrings.DEVICE_ID_KEY), null);
            if (deviceId == null) {
                Context context = getContext();
                String androidId = null;
                try {
                    androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                } catch (Exception e) {

                }
                UUID deviceUuid;
                // A null Android ID, or one equal to InvalidIds.BAD_ANDROID_ID, falls back to the
                // IMEI, and with no IMEI to a random UUID. Name-based UUIDs give the same result
                // for the same input, but the random branch stays stable only through the stored
                // copy.
                if (androidId == null || InvalidIds.BAD_ANDROID_ID.equals(androidId)) {
                    String imei = DeviceInfo2.getImei(context);
                    if (imei != null) {
                        deviceUuid = UUID.nameUUIDFromBytes(imei.getBytes());
                    } else {
                        deviceUuid = UUID.randomUUID();
                    }
                } else {
                    deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes());
                }
                deviceId = deviceUuid.toString();
                PreferenceStore store = PreferenceStore.getInstance(getContext());
                // Written under the same key it was read from, so the next load returns this value
                // instead of deriving a new one.
                ByteUtils.putString(store.prefs, KeyBuilder.build(LabelStrings.DEVICE_ID_KEY), deviceId);
            }
        }
        return deviceId;
    }

    public static DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }
        return instance;
    }

    public Context getContext() {
        WeakReference<Context> weakReference = contextRef;
        return weakReference != null ? weakReference.get() : null;
    }
}
