package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

/**
 * The safety net a coordinator tries past its waterfall's last group. Its tasks report every
 * error here as well, so the last one stays at hand.
 */
public class FallbackLoader implements CommonListener {

    public int lastType, lastCode;
    public String lastMessage;

    @Override
    public void onError(int type, int code, String message) {
        lastType = type;
        lastCode = code;
        lastMessage = message;
    }

    /**
     * Returns true only when it answered the listener itself. The plug-in has no source of
     * fallback ads, so the coordinator reports its own "no ad match".
     */
    public boolean tryLoad(Activity activity, CommonListener listener, List<List<AdConfig>> adGroups) {
        return false;
    }
}
