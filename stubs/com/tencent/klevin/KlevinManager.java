// Stand-in for the Klevin ad SDK (com.tencent.klevin), absent here.
package com.tencent.klevin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.klevin.listener.InitializationListener;

public class KlevinManager {
    /** The config the last init() was given. */
    public static KlevinConfig initConfig;

    /** An empty app id fails; the answer is posted on the main looper. */
    public static void init(Context ctx, final KlevinConfig config, final InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (config.appId == null || config.appId.isEmpty()) {
                    listener.onError(1, "empty app id");
                } else {
                    initConfig = config;
                    listener.onSuccess();
                }
            }
        });
    }
}
