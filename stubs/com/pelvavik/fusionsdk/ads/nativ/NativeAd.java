// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.nativ;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.model.VideoOption;

import java.util.List;

/**
 * A self-rendered native ad the plug-in hands to the host.
 */
public interface NativeAd {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageUrls();

    Bitmap getAdLogo();

    String getAdLogoUrl();

    int getInteractionType();

    int getCreativeType();

    int getWidth();

    int getHeight();

    String getHtmlSnippet();

    UnionType getUnionType();

    default String getVideoUrl() {
        return null;
    }

    void registerViewForInteraction(ViewGroup container, View view);

    void registerViewForInteraction(ViewGroup container, View view, FrameLayout.LayoutParams layoutParams);

    View getView();

    void setNativeStatusChangeListener(NativeStatusChangeListener listener);

    void setNativeVideoListener(NativeVideoListener listener);

    int getDownloadStatus();

    int getProgress();

    void pauseAppDownload();

    void resumeAppDownload();

    View getVideoView();

    int getDuration();

    void startVideo();

    void stopVideo();

    void pauseVideo();

    void resumeVideo();

    void setVideoOption(VideoOption videoOption);

    void destroy();

    void resume();

    interface NativeStatusChangeListener {
        void onAdStatusChanged();
    }

    interface NativeVideoListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onVideoError(int type, int code, String message);
    }

    /** The network an ad came from. */
    enum UnionType {
        OWN, GDT, CSJ, BAIDU, KS, SIGMOB, IQIYI, JD, HUAWEI, YKY, GROMORE
    }
}
