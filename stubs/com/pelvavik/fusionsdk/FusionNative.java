// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), absent here.
package com.pelvavik.fusionsdk;

import android.content.Context;

public class FusionNative {
    public static boolean sSecondaryConfirm;
    public static String sTempAppId;
    public static String sTempUserId;
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void init(Context ctx) {
        context = ctx;
    }
}
