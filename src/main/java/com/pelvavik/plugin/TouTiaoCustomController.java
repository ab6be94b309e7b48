/*
 * Answers the Pangle SDK's phone-state and location questions by asking PluginHelper each time, so
 * a change in the host's settings applies at the next question.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTCustomController;

/** Answers the network's privacy questions from the host's settings (PluginHelper). */
public class TouTiaoCustomController extends TTCustomController {
    /**
     * Stored at construction; neither answer below reads it.
     */
    public final Context context;

    public TouTiaoCustomController(Context context) {
        this.context = context;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return PluginHelper.canUsePhoneState();
    }

    @Override
    public boolean isCanUseLocation() {
        return PluginHelper.canUseLocation();
    }
}
