/*
 * Lets the ad SDK use phone state or location only while the app holds READ_PHONE_STATE, or fine
 * or coarse location; with no SdkConfig2 context yet, PluginHelper answers false.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.tencent.klevin.CustomController;

/** Answers the network's privacy questions from the host's settings (PluginHelper). */
public class KlevinCustomController extends CustomController {
    public final Context context;

    public KlevinCustomController(Context context) {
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
