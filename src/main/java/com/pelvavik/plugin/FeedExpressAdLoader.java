/*
 * Loads one feed-style express ad by picking a lower-level loader from adConfig.renderType and
 * adConfig.sdkType, then acts as that loader's listener. When a list of ads arrives it keeps the
 * first one and renders it. On render success it wraps the ad's view in a FrameLayout, passes it
 * to setView and reports onAdLoaded. Clicks, shows and errors go straight to the AdEventListener,
 * while download and install events go to the AdCallback set through setCallback. While the
 * container is attached, a CountdownTask counts down from 5 on the shared handler and calls
 * onAdDismiss at zero.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAdListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class FeedExpressAdLoader extends BaseSplashAdapter implements NativeExpressAdListener, AdCallback, ExpressAdListener {

    /**
     * Set by setCallback, which this class overrides to fill this field; only the download and
     * install events read it.
     */
    public AdCallback adCallback;
    /**
     * The first ad of the last non-empty list given to onNativeExpressAdLoad; getAdView needs it
     * set before its first call.
     */
    public NativeExpressAd expressAd;
    /**
     * Created by the first getAdView call and reused afterwards, so the attach listener is
     * registered only once.
     */
    public FrameLayout container;

    public FeedExpressAdLoader( Activity activity, AdConfig adConfig, AdParams params,AdEventListener listener) {
        super(activity,adConfig,params,listener);
    }

    @Override
    public void destroy() {
        super.destroy();
        if(expressAd!=null){
            expressAd.destroy();
        }
    }

    @Override
    public void doLoad() {
        // renderType 2 always uses NativeAdAdapter2, and renderType 1 picks the loader by sdkType
        // (3 or 2). Any other combination reports onError at once with one of the two negative
        // codes below and loads nothing.
        int renderType = adConfig.renderType;
        if (renderType == 2){
            // This object is passed to the inner loader and also set as its callback, so the inner
            // loader's events land on the methods of this class.
            NativeAdAdapter2 nativeAdAdapter = new NativeAdAdapter2(activity,adConfig,this,false);
            nativeAdAdapter.callback = this;
            nativeAdAdapter.load();
        }else if (renderType == 1){
            int sdkType = adConfig.sdkType;
            if(sdkType==3){
                NativeBannerLoader bannerLoader = new NativeBannerLoader(activity,adConfig,null,this);
                bannerLoader.callback = this;
                bannerLoader.load();
            }else if(sdkType==2){
                VideoAdapterHolder videoAdapterHolder = new VideoAdapterHolder(activity,adConfig,null,this);
                videoAdapterHolder.load();
            }else{
                if(listener!=null){
                    listener.onError(sdkType,-1005004001,"not support sdk type");
                }
            }
        }else {
            if(listener!=null){
                listener.onError(adConfig.sdkType,-1005004002,"not support render type");
            }
        }
    }

    @Override
    public Object getAd() {
        return expressAd;
    }

    @Override
    public void onAdClicked(NativeExpressAd nativeExpressAd, View view) {
        if(listener!=null){
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdShow(NativeExpressAd nativeExpressAd) {
        if(listener!=null){
            listener.onAdShow();
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if(adCallback!=null){
            adCallback.onDownloadFinished(totalBytes,fileName,appName);
        }
    }

    @Override
    public void onError(int type, int code, String message) {
        if(listener!=null){
            listener.onError(type,code,message);
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if(adCallback!=null){
            adCallback.onInstalled(fileName,appName);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<NativeExpressAd> list) {
        // A null or empty list is reported as an error and leaves expressAd unchanged. Otherwise
        // only the first ad is kept and rendered; further ads in the list are not used here.
        if (list == null || list.isEmpty()) {
            if(listener!=null){
                listener.onError(adConfig.sdkType,-1005004003,"ads is empty");
            }
            return;
        }
        expressAd = list.get(0);
        expressAd.render();
    }

    @Override
    public void onRenderFail(NativeExpressAd nativeExpressAd) {
        if(listener!=null){
            listener.onError(adConfig.sdkType,-1005004004,"render fail");
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressAd nativeExpressAd) {
        // The view is built and handed over only when a listener exists; without one the render
        // result is dropped.
        if(listener!=null){
            setView(getAdView());
            listener.onAdLoaded(this);
        }
    }

    @Override
    public View getAdView() {
        if(container==null){
            View expressView = expressAd.getNativeExpressView();
            container = new FrameLayout(activity);
            container.addView(expressView);
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    try {
                        // This runs on every attach; detaching cancels the pending tick, so a
                        // re-attached container starts the countdown over. Exceptions here are
                        // ignored.
                        startCountdown();
                        //倒计时控件显示为<=5
                        TextView countdownView = getCountdownView();
                        if (countdownView != null) {
                            countdownView.setText(CommonUtils.formatCountdown(5));
                            countdownView.setTag(5);
                            // The first tick comes after countdownIntervalMillis. Later ticks wait
                            // countdownIntervalMillis, or 1000 ms if that is not above 1000.
                            handler.postDelayed(new CountdownTask(handler,countdownView, countdownIntervalMillis,listener), countdownIntervalMillis);
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Removing every pending message stops the countdown while the view is off
                    // screen; it also drops anything else posted to that handler.
                    handler.removeCallbacksAndMessages(null);
                }
            });
        }
        return container;
    }

    @Override
    public void setCallback(AdCallback callback) {
        this.adCallback = callback;
    }

    @Override
    public  void onAdClosed(NativeExpressAd nativeExpressAd) {}

    /**
     * Counts down on a Handler and holds the handler, text view and listener weakly, so a pending
     * post does not keep them alive. With a view, the count lives in the view's Integer tag.
     * Starting from tag 5, five runs show 4, 3, 2, 1, 0, and the sixth run calls onAdDismiss
     * without reposting. A tag that is not an Integer makes the run throw; the exception is
     * swallowed and the countdown ends.
     */
    public static class CountdownTask implements Runnable {

        /**
         * Used only once the view has been collected. Runs then report onADTick(5000), 4000, 3000,
         * 2000 and 1000, and a final run reports onADTick(0) and onAdDismiss.
         */
        public int remainingSeconds = 5;
        public long intervalMillis = 1000L;
        public WeakReference<Handler> handlerRef;
        public WeakReference<TextView> viewRef;
        public WeakReference<AdEventListener> listenerRef;

        public CountdownTask(Handler handler, TextView view, long intervalMillis, AdEventListener listener){
            handlerRef = new WeakReference<>(handler);
            viewRef = new WeakReference<>(view);
            listenerRef = new WeakReference<>(listener);
            if (intervalMillis > 1000L) {
                this.intervalMillis = intervalMillis;
            }
        }

        @Override
        public void run() {
            try {
                TextView countdownView = viewRef.get();
                if (countdownView != null) {
                    int remaining = (Integer) countdownView.getTag();
                    if (remaining > 0) {
                        remaining--;
                        countdownView.setText(CommonUtils.formatCountdown(remaining));
                        countdownView.setTag(remaining);
                        Handler handler = handlerRef.get();
                        if (handler != null) {
                            handler.postDelayed(this, intervalMillis);
                        }
                    } else {
                        AdEventListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onAdDismiss();
                        }
                    }

                } else {
                    if (remainingSeconds > 0) {
                        AdEventListener listener = listenerRef.get();
                        // If the listener is gone the task neither ticks nor reposts, so the
                        // countdown stops there.
                        if (listener != null) {
                            listener.onADTick(remainingSeconds * 1000);
                            remainingSeconds--;
                            Handler handler = handlerRef.get();
                            if (handler != null) {
                                handler.postDelayed(this, intervalMillis);
                            }
                        }
                    } else {
                        AdEventListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onADTick(0L);
                            listener.onAdDismiss();
                        }
                    }
                }

            } catch (Exception ignore) {
            }
        }
    }
}
