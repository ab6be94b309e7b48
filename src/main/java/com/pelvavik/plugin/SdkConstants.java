package com.pelvavik.plugin;

public class SdkConstants {
    public static final String sdkKey = StringConstants.SDK_KEY;
    /** The config and ad server's base address, e.g. "http://host:port"; the host (or a test) sets it. */
    public static String serverUrl;

    /**
     * Returns a fixed literal that does not depend on the sdkKey field.
     */
    public static String getSdkKey() {
        return "aiXP9pKN/9Cz0P5Z";
    }
}
