/*
 * Holds the string constants the plug-in shares. They are the JSON field names under which device,
 * app and session details are sent, the folder and file ending of the encrypted store, and two
 * more values decoded once through ByteUtils. Code that builds or reads that JSON must use these
 * same names on both sides.
 */
package com.pelvavik.plugin;

/**
 * Keys of the device info JSON and names of the plug-in's own files.
 */
public class StringConstants {
    /**
     * Each key is the exact JSON field name for its value; renaming one changes the field that is
     * written, so any reader must change with it.
     */
    public static final String KEY_SERIAL_NUMBER = "serialNumber";
    public static final String KEY_IP_ADDRESS = "ipAddress";
    public static final String KEY_NETWORK_TYPE = "networkType";
    public static final String KEY_SCREEN_WIDTH = "screenWidth";
    public static final String KEY_SCREEN_HEIGHT = "screenHeight";
    public static final String KEY_DENSITY = "density";
    public static final String KEY_USER_AGENT = "userAgent";
    public static final String KEY_LOCATION_RADIUS = "locationRadius";
    public static final String KEY_WIFI_NAME = "wifiName";
    public static final String KEY_OPERATOR_TYPE = "operatorType";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_SCREEN_DPI = "screenDpi";
    public static final String KEY_PROXY_ENABLED = "proxyEnabled";
    /**
     * Lock state, charging type and the rooted, debugger, hook and adb flags are sent under these
     * keys beside the plain device details.
     */
    public static final String KEY_SCREEN_LOCKED = "screenLocked";
    public static final String KEY_PLUGGED_TYPE = "pluggedType";
    public static final String KEY_ROOTED = "rooted";
    public static final String KEY_DEBUGGER = "debugger";
    public static final String KEY_HOOK = "hook";
    public static final String KEY_ADB = "adb";
    public static final String KEY_UA_STRING = "uaString";
    public static final String KEY_OS_API_LEVEL = "osApiLevel";
    /**
     * The app, time, build and system fields.
     */
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_BRAND = "brand";
    public static final String KEY_SOURCE_TAG = "sourceTag";
    public static final String KEY_SDK_VERSION_CODE = "sdkVersionCode";
    public static final String KEY_DEVICE_IP = "deviceIp";
    public static final String KEY_OS_VERSION = "osVersion";
    public static final String KEY_SCREEN_ORIENTATION = "screenOrientation";
    /**
     * Identifier fields for the device and the user.
     */
    public static final String KEY_ANDROID_ID = "androidId";
    public static final String KEY_DEVICE_IDENTIFIER = "deviceIdentifier";
    public static final String KEY_MODEL = "model";
    public static final String KEY_MANUFACTURER = "manufacturer";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_SYSTEM_VERSION = "systemVersion";
    public static final String KEY_MAC_ADDRESS = "macAddress";
    public static final String KEY_USER_ID = "userId";
    /**
     * Carries the session id, which SessionInfo.sid holds for the process.
     */
    public static final String KEY_SESSION_ID = "sessionId";
    /** Folder under the app's files directory that EncryptedFileStore writes to. */
    public static final String CACHE_DIR_NAME = "encrypted_store";
    /** Ending of EncryptedFileStore's files; clearCache deletes only these. */
    public static final String CACHE_FILE_SUFFIX = ".enc";
    /**
     * Decoded once, when the class first loads, and then fixed for the life of the process.
     */
    public static final String WATERMARK_TEXT = ByteUtils.decode("");
    /**
     * Decoded the same way, once, at class load.
     */
    public static final String SDK_KEY = ByteUtils.decode("");
}
