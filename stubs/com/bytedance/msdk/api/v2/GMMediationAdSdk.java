// Stand-in for the GroMore ad SDK (com.bytedance.msdk.api), absent here.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    /** The config the last initialize() was given. */
    public static GMAdConfig initConfig;

    public static void initialize(Context ctx, GMAdConfig config) {
        initConfig = config;
    }
}
