// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), absent here.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/** Loads for one ad place; answers on the main looper, an empty place id with an error. */
public class BaiduNativeManager {
    public final Context context;
    public final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public interface ExpressAdListener {
        void onNativeFail(int code, String message);

        void onNativeLoad(List<ExpressResponse> ads);
    }

    public void loadExpressAd(final ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(placeId)) {
                    listener.onNativeFail(1040001, "empty place id");
                } else {
                    listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context)));
                }
            }
        });
    }
}
