/*
 * Gives native ad items default behaviour. Video, logo and app-download controls do nothing and
 * return null or 0. Download status and progress are stored and reported to a status-change
 * listener. The container passed to registerViewForInteraction is held through a weak reference
 * and returned by getView.
 */
package com.pelvavik.plugin;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.model.VideoOption;

import java.lang.ref.WeakReference;

/**
 * 原生广告封装。
 */
public abstract class BaseNativeAd implements NativeAdItem {
    /**
     * Download progress; starts at 0, and setProgress never stores a negative value.
     */
    public int progress;
    /**
     * Download status code, starting at 0; notifyStatusChanged treats status 0 with no progress as
     * nothing to report.
     */
    public int downloadStatus;
    public VideoOption videoOption;

    public NativeAd.NativeStatusChangeListener statusListener;

    {
        progress = 0;
        downloadStatus = 0;
    }

    /**
     * Fires only once something has happened. Status 0 with progress 0 stays silent, while status
     * 0 with progress 40, or any nonzero status, notifies.
     */
    public void notifyStatusChanged() {
        if (downloadStatus != 0 || progress > 0) {
            if (statusListener != null) {
                statusListener.onAdStatusChanged();
            }
        }
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    /**
     * Held weakly so the item does not keep the container alive; once it is collected, getView
     * returns null.
     */
    public WeakReference<ViewGroup> containerRef;

    @Override
    public View getView() {
        View view = null;
        try {
            if (containerRef != null) {
                if (containerRef.get() != null) {
                    view = containerRef.get();
                }
            }
        } catch (Exception ignored) {
        }

        return view;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View view) {
        WeakReference<ViewGroup> reference;
        try {
            // The first live container wins. A later call keeps the existing reference while its
            // target is reachable and only replaces it once that target is gone. The view argument
            // is not kept.
            if (containerRef == null || containerRef.get() == null) {
                reference = new WeakReference<>(container);
            } else {
                reference = containerRef;
            }
        } catch (Exception ignored) {
            reference = null;
        }
        containerRef = reference;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View view, FrameLayout.LayoutParams layoutParams) {
        // The layout params are dropped; only the container is remembered.
        registerViewForInteraction(container, view);
    }

    @Override
    public void setNativeVideoListener(NativeAd.NativeVideoListener nativeVideoListener) {
    }

    @Override
    public void setNativeStatusChangeListener(NativeAd.NativeStatusChangeListener nativeStatusChangeListener) {
        this.statusListener = nativeStatusChangeListener;
    }

    @Override
    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    @Override
    public void resumeAppDownload() {
    }

    @Override
    public void pauseAppDownload() {
    }

    @Override
    public void startVideo() {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public View getVideoView() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public String getAdLogoUrl() {
        return null;
    }

    /**
     * 更新下载进度，负值忽略。
     */
    @Override
    public void setProgress(int progress) {
        if (progress >= 0) {
            this.progress = progress;
        }
    }

    /**
     * 更新下载状态并通知监听器。
     */
    @Override
    public void setDownloadStatus(int status) {
        // Unlike setProgress and notifyStatusChanged, this notifies on every call, including one
        // that sets status 0.
        this.downloadStatus = status;

        if (statusListener != null) {
            // AD 状态更新
            statusListener.onAdStatusChanged();
        }
    }
}
