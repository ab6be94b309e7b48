// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), absent here.
package com.mcto.sspsdk;

import android.content.Context;

public class QySdk {
    /** The config the last init() was given. */
    public static QySdkConfig initConfig;
    static final QySdk client = new QySdk();

    public static void init(Context ctx, QySdkConfig config) {
        initConfig = config;
    }

    /** The one ad client. */
    public static QySdk getAdClient() {
        return client;
    }

    public IQYNative createAdNative(Context context) {
        return new IQYNative(context);
    }

    public void setClientInfo(QyClientInfo clientInfo) {
    }
}
