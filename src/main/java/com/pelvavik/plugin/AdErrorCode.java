/*
 * Three fixed negative codes, each paired with the message text reported with it.
 */
package com.pelvavik.plugin;

/**
 * The plug-in's own error codes and messages.
 */
public enum AdErrorCode {
    AD_LOAD_THROW_ERROR(-1000001, "ad load throw error"),
    SDK_NO_AD_MATCH(-1000002, "no ad match"),
    SDK_REQUEST_TIME_OUT(-1000003, "time out");

    public final int code;
    public final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
