/*
 * Maps this SDK's canUsePhoneState and canReadLocation hooks to PluginHelper's permission checks,
 * so access follows READ_PHONE_STATE and either location permission, and is refused before
 * SdkConfig2 holds a context.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.kwad.sdk.api.KsCustomController;

/** Answers the network's privacy questions from the host's settings (PluginHelper). */
public class KuaishouCustomController extends KsCustomController {
    public final Context context;

    public KuaishouCustomController(Context context) {
        this.context = context;
    }

    @Override
    public boolean canUsePhoneState() {
        return PluginHelper.canUsePhoneState();
    }

    @Override
    public boolean canReadLocation() {
        return PluginHelper.canUseLocation();
    }
}
