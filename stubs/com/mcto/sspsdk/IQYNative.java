// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), absent here.
package com.mcto.sspsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Loads answer on the main looper with ads made from the slot; an empty code id fails. */
public class IQYNative {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public IQYNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int errorCode);

        void onRewardVideoAdLoad(IQyRewardVideoAd ad);
    }

    /**
     * Unlike the real SDK, this stub fetches nothing from a server; it posts a new ad, or error
     * 10001 for an empty code id.
     */
    public void loadRewardVideoAd(final QyAdSlot slot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(10001);
                } else {
                    listener.onRewardVideoAdLoad(new IQyRewardVideoAd());
                }
            }
        });
    }

    public interface SplashAdListener {
        void onError(int errorCode);

        void onSplashAdLoad(IQySplash ad);
    }

    public void loadSplashAd(final QyAdSlot slot, final SplashAdListener listener) {
        handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(10001);
                } else {
                    listener.onSplashAdLoad(new IQySplash(context));
                }
            }
        });
    }
}
