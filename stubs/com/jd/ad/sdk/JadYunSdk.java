// Stand-in for the JD ad SDK (com.jd.ad.sdk), absent here.
package com.jd.ad.sdk;

import android.app.Application;

public class JadYunSdk {
    /** The config the last init() was given. */
    public static JadYunSdkConfig initConfig;

    public static void init(Application app, JadYunSdkConfig config) {
        initConfig = config;
    }
}
