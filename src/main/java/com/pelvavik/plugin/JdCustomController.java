/*
 * Answers the ad SDK's privacy hooks from this app's runtime permissions: phone state needs
 * READ_PHONE_STATE, location either location permission, and both are false before SdkConfig2 has
 * a context.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.jd.ad.sdk.JadPrivateController;

/** Answers the network's privacy questions from the host's settings (PluginHelper). */
public class JdCustomController extends JadPrivateController {
    public final Context context;

    public JdCustomController(Context context) {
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
