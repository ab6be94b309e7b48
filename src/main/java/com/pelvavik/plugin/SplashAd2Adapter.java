/*
 * Adapts a splash loader to SplashAd2Listener. Each notify hook casts the generic listener and
 * calls the matching callback, while countdown and ready events are dropped. A loaded ad is passed
 * on only when it also implements AdViewListener, and it is wrapped in SplashAdWrapper. The
 * wrapper separates fetching from showing: fetchAd signals receipt once, showAd attaches the host
 * view to the container once and shows the ad once, and fetchAndShowAd does both in that order.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.download.DownloadAdConfirmListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2Listener;

import java.lang.reflect.Method;

public class SplashAd2Adapter extends BaseSplashLoader {

    public SplashAd2Adapter(Activity activity, SplashAd2Listener listener) {
        super(activity, listener);
    }

    @Override
    public void notifyClicked(CommonListener listener) {
        if (null != listener) {
            ((SplashAd2Listener) listener).onAdClicked();
        }
    }

    @Override
    public void notifyClosed(CommonListener listener) {
        if (null != listener) {
            ((SplashAd2Listener) listener).onAdClosed();
        }
    }

    @Override
    public void notifyShown(CommonListener listener) {
        if (null != listener) {
            ((SplashAd2Listener) listener).onAdShow();
        }
    }

    @Override
    public void notifyError(CommonListener listener, int type, int code, String message) {
        if (null != listener) {
            ((SplashAd2Listener) listener).onError(type, code, message);
        }
    }

    @Override
    public void notifyCountdown(CommonListener listener, long millisUntilFinished) {
    }

    @Override
    public void notifyLoaded(CommonListener listener, SplashAd ad) {
        // An ad that is not an AdViewListener is not reported as loaded at all.
        if (null != listener && ad instanceof AdViewListener) {
            ((SplashAd2Listener) listener).onSplashAdLoad(new SplashAdWrapper((AdViewListener) ad));
        }
    }

    @Override
    public void notifyReady(SplashAd ad) {
    }

    public class SplashAdWrapper implements SplashAd2 {

        public final AdViewListener ad;
        /**
         * Each flag makes its step one-shot, so repeated fetch or show calls do not signal, attach
         * or show again.
         */
        public boolean receiveCalled = false;
        public boolean containerAttached = false;
        public boolean adShown = false;

        public SplashAdWrapper(AdViewListener ad) {
            this.ad = ad;
        }

        public final void receiveAd() {
            if (!receiveCalled) {
                receiveCalled = true;
                SplashAd2Listener splashListener = (SplashAd2Listener) SplashAd2Adapter.this.listener;
                if (null != splashListener) {
                    try {
                        // onAdReceive is looked up by reflection on the listener interface; if it
                        // is absent, NoSuchMethodException is caught and the step is skipped.
                        Method onAdReceive = SplashAd2Listener.class.getDeclaredMethod("onAdReceive");
                        if (null != onAdReceive) {
                            onAdReceive.invoke(splashListener);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        @Override
        public void fetchAndShowAd(ViewGroup container) {
            receiveAd();
            showAd(container);
        }

        @Override
        public void setDownloadConfirmListener(DownloadAdConfirmListener listener) {
            // The wrapped ad is cast to SplashAd; if it is not one, the exception is caught and no
            // confirm listener is set.
            try {
                if (null != ad) {
                    ((SplashAd) ad).setDownloadConfirmListener(listener);
                }
            } catch (Throwable t) {
            }
        }

        @Override
        public void destroy() {
            if (null != ad) {
                ad.destroy();
            }
        }

        @Override
        public void fetchAd() {
            receiveAd();
        }

        @Override
        public void showAd(ViewGroup container) {
            // The host view is attached only for the first non-null container; a null container
            // skips attachment but still lets the ad be shown, since the two flags are separate.
            if (!containerAttached && null != container) {
                ((ViewHost) adParams).attachTo(container, null);
                ((ViewHost) adParams).setActivity(activity);
                containerAttached = true;
            }
            if (!adShown && null != ad) {
                ad.showAd(container);
                adShown = true;
            }
        }
    }

}
