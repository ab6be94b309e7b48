// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), absent here.
package com.kwad.sdk.api;

import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A content page; the listeners set on it are kept so that a test can fire the
 * page's events.
 */
public class KsContentPage {
    public final Fragment fragment = new Fragment();
    public final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    public PageListener pageListener;
    public VideoListener videoListener;

    public static class ContentItem {
        public String id;
        public int position;
        public int materialType;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageLeave(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageResume(ContentItem item);
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int type);

        void onLoadFinish(KsContentPage page, int count);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Does nothing here; the Kuaishou SDK reloads the page.
     */
    public void tryToRefresh() {
    }
}
