// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), absent here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    /** The config the last init() was given. */
    public static TTAdConfig initConfig;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    /** An empty app id fails; the answer is posted on the main looper. */
    public static void init(Context ctx, final TTAdConfig config, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (config.appId == null || config.appId.isEmpty()) {
                    callback.fail(4000, "empty app id");
                } else {
                    initConfig = config;
                    callback.success();
                }
            }
        });
    }
}
