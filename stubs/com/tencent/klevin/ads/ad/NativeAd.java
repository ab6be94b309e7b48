// Stand-in for the Klevin ad SDK (com.tencent.klevin), absent here.
package com.tencent.klevin.ads.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad made from its request and position: a load answers on the main looper with adCount
 * ads (a position id of 0 or less is an error); registering reports the show and a click on a
 * registered view the click.
 */
public class NativeAd {
    public final NativeAdRequest request;
    public final int position;
    public int mediaMode = 1001;
    public boolean mute;

    public NativeAd(NativeAdRequest request, int position) {
        this.request = request;
        this.position = position;
    }

    public interface NativeAdLoadListener<T> {
        void onAdLoadError(int code, String message);

        void onAdLoaded(T ads);
    }

    public interface AdInteractionListener {
        void onAdClick(NativeAd ad, View view);

        void onDetailClick(NativeAd ad, View view);

        void onAdShow(NativeAd ad);

        void onAdError(NativeAd ad, int code, String message);
    }

    public interface VideoAdListener {
        void onVideoCached(NativeAd ad);

        void onVideoLoad(NativeAd ad);

        void onVideoStartPlay(NativeAd ad);

        void onProgressUpdate(long currentPosition, long totalDuration);

        void onVideoPaused(NativeAd ad);

        void onVideoComplete(NativeAd ad);

        void onVideoError(int code, int extra);
    }

    @SuppressWarnings("unchecked")
    public static void load(final NativeAdRequest request, final NativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (request.posId <= 0) {
                    listener.onAdLoadError(4001, "empty pos id");
                    return;
                }
                List<NativeAd> ads = new ArrayList<>();
                for (int i = 0; i < request.adCount; i++) {
                    ads.add(new NativeAd(request, i));
                }
                listener.onAdLoaded(ads);
            }
        });
    }

    public int getMediaMode() {
        return mediaMode;
    }

    public String getTitle() {
        return request.posId + " ad " + position;
    }

    public String getDescription() {
        return "native ad " + position + " of " + request.posId;
    }

    public String getIcon() {
        return "https://klevin.invalid/" + request.posId + "/" + position + "/icon.png";
    }

    public List<NativeImage> getImageList() {
        List<NativeImage> images = new ArrayList<>();
        images.add(new NativeImage("https://klevin.invalid/" + request.posId + "/" + position + "/image.png"));
        return images;
    }

    public void registerAdInteractionViews(Activity activity, ViewGroup container, List<View> clickViews,
            final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick(NativeAd.this, v);
                }
            });
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(NativeAd.this);
            }
        });
    }

    /**
     * Ignores the listener, so no video event ever arrives, unlike the real SDK, which reports
     * caching, play, pause and completion through it.
     */
    public void setVideoAdListener(VideoAdListener listener) {
    }

    /**
     * Drops the listener; the real SDK reports download progress through it, this stub never does.
     */
    public void setDownloadListener(AppDownloadListener listener) {
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAutoPlayPolicy(int policy) {
    }

    /**
     * Always null here, where the real SDK gives the ad's media view.
     */
    public View getAdView() {
        return null;
    }

    public void destroy() {
    }
}
