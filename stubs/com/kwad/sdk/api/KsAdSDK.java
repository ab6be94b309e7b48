// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), absent here.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }

    /** The config the last init() was given. */
    public static SdkConfig initConfig;

    public static void init(Context ctx, SdkConfig config) {
        initConfig = config;
    }
}
