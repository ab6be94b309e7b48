// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.entry;

/**
 * A content page the host shows; T is the page's fragment type.
 */
public interface EntryPage<T> {
    T getPage();

    void setPageListener(PageListener listener);

    void setPageLoadListener(OnPageLoadListener listener);

    void setVideoListener(VideoListener listener);

    void tryToRefresh();

    /** One item of the page. */
    class EntryItem {
        public String id;
        public int position;
        public int materialType;
    }

    interface PageListener {
        void onPageEnter(EntryItem item);

        void onPageLeave(EntryItem item);

        void onPagePause(EntryItem item);

        void onPageResume(EntryItem item);
    }

    interface OnPageLoadListener {
        void onLoadStart(EntryPage page, int type);

        void onLoadFinish(EntryPage page, int count);

        void onLoadError(EntryPage page);
    }

    interface VideoListener {
        void onVideoPlayStart(EntryItem item);

        void onVideoPlayPaused(EntryItem item);

        void onVideoPlayResume(EntryItem item);

        void onVideoPlayCompleted(EntryItem item);

        void onVideoPlayError(EntryItem item, int what, int extra);
    }
}
