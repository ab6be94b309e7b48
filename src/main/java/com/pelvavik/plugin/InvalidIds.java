package com.pelvavik.plugin;

import android.content.Context;

/**
 * Device id values and names that DeviceInfo2 and DeviceIdProvider check against.
 */
public interface InvalidIds {
    /** The ANDROID_ID that many devices share, so it identifies none. */
    String BAD_ANDROID_ID = "9774d56d682e549c";
    /** What Android reports instead of the real MAC address. */
    String DEFAULT_MAC = "02:00:00:00:00:00";
    String MAC_INTERFACE_NAME = "wlan0";
    String TELEPHONY_SERVICE_NAME = Context.TELEPHONY_SERVICE;
}
