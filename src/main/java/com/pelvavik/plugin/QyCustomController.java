/*
 * Answers the SDK's phone-state and location questions with PluginHelper's permission checks;
 * location counts as allowed with fine or coarse permission, and nothing is allowed before
 * SdkConfig2 has a context.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.mcto.sspsdk.QyCustomMade;

/** Answers the network's privacy questions from the host's settings (PluginHelper). */
public class QyCustomController extends QyCustomMade {
    public final Context context;

    public QyCustomController(Context context) {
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
