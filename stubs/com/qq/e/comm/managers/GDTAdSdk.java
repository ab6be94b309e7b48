// Stand-in for the GDT ad SDK (com.qq.e), absent here.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    /** The app id the last init() was given. */
    public static String initAppId;

    public static void init(Context ctx, String appId) {
        initAppId = appId;
    }
}
