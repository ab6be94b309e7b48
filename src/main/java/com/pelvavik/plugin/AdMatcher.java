package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

/**
 * Keeps the last error of a splash waterfall and, once every group has missed, reports the miss
 * with it.
 */
public class AdMatcher {
    public boolean hasError = false;
    public int lastOrigin;
    public int lastCode;
    public String lastMessage;

    public void recordError(int origin, int code, String message) {
        hasError = true;
        lastOrigin = origin;
        lastCode = code;
        lastMessage = message;
    }

    /**
     * With a recorded error the listener gets -2006001 naming it and true is returned; with none,
     * false leaves the plain report to the caller.
     */
    public boolean handleNoMatch(Activity activity, CommonListener listener, List<List<AdConfig>> groups) {
        if (!hasError) {
            return false;
        }
        listener.onError(0, -2006001, "no ad match, last error " + lastOrigin + ":" + lastCode + " " + lastMessage);
        return true;
    }
}
