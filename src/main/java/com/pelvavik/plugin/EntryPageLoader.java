/*
 * Loads a Kuaishou content page and hands it to the host through the EntryPage interface. doLoad
 * initializes the SDK, builds a scene from the slot id, loads the page and passes it to the
 * listener inside a PageWrapper. The wrapper's constructor registers three adapters on the page at
 * once. Each adapter turns Kuaishou callbacks into host callbacks, copying item fields into a host
 * EntryItem and forwarding them to a listener that the host may set later through the wrapper's
 * setters. Until a setter runs, events are dropped, but the page-enter and load-finish tracking
 * still fire.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.ads.entry.EntryPage;
import com.pelvavik.fusionsdk.ads.entry.EntryPageListener;

import java.lang.reflect.Method;

public class EntryPageLoader extends AbstractAdLoader<EntryPageListener> {

    public EntryPageLoader(Activity activity, AdConfig adConfig, EntryPageListener listener) {
        super(activity, adConfig, listener);
    }

    /**
     * Initialization comes first because the load manager is used right after it. Any exception in
     * the block, including one from initialization, is reported through onError with
     * AD_LOAD_THROW_ERROR and the exception's message, and onEntryPageLoad is then not called.
     */
    @Override
    public void doLoad() {
        try{
            Context context = activity.getApplicationContext();
            AdSdkInitializer.initKuaishouAd(context, adConfig.channelId, adConfig.appKey);
            // A missing or non-numeric slotId stops the load with an error.
            long positionId = Long.parseLong(adConfig.slotId);
            KsScene scene = new KsScene.Builder(positionId).build();
            // If loadContentPage returns null, the PageWrapper constructor throws on it, and the
            // catch reports the error.
            KsContentPage page = KsAdSDK.getLoadManager().loadContentPage(scene);
            if(null != listener){
                listener.onEntryPageLoad(new PageWrapper(page));
            }
        }catch (Exception e){
            if(null != listener){
                listener.onError(getType(), AdErrorCode.AD_LOAD_THROW_ERROR.code, e.getMessage());
            }
        }
    }

    /**
     * Copies position and id into the host item, then copies materialType only when the reported
     * SDK version is at least 2905; at 2904 that field is not written and keeps whatever it held.
     * Any Throwable is swallowed, so a failure partway leaves the fields copied before it in place
     * and the rest unchanged, and callers never see an error from here.
     */
    public final void copyItemFields(KsContentPage.ContentItem item, EntryPage.EntryItem entryItem) {
        try{
            entryItem.position = item.position;
            entryItem.id = item.id;
            boolean checkVersion = FusionAdSDK.getSdkVersion() >= 2905;
            if(checkVersion){
                entryItem.materialType = item.materialType;
            }
        }catch (Throwable ignored){}
    }

    /**
     * Forwards page lifecycle events. Its single entryItem is reused for every event, so a
     * listener that keeps the reference sees it overwritten by the next callback.
     */
    public class PageAdapter implements KsContentPage.PageListener{

        public EntryPage.PageListener pageListener;
        public EntryPage.EntryItem entryItem = new EntryPage.EntryItem();
        /**
         * Highest position entered so far; starting at -1 makes the first entry at position 0
         * count. For entries at 0, 1, 1, 0, 2, event 2000 is tracked three times, at 0, 1 and 2,
         * so going back or re-entering a page never tracks again.
         */
        public int lastPosition = -1;

        @Override
        public void onPageEnter(KsContentPage.ContentItem item) {
            try{
                // An exception here, including one thrown by the host listener, is swallowed and
                // skips the tracking below.
                copyItemFields(item, entryItem);
                if(pageListener != null){
                    pageListener.onPageEnter(entryItem);
                }
                int position = item.position;
                if(position > lastPosition){
                    lastPosition = position;
                    PluginHelper.trackEvent(activity, 2000, adConfig);
                }
            }catch (Exception ignored){}
        }

        @Override
        public void onPageLeave(KsContentPage.ContentItem item) {
            copyItemFields(item, entryItem);
            if(pageListener != null){
                pageListener.onPageLeave(entryItem);
            }
        }

        @Override
        public void onPagePause(KsContentPage.ContentItem item) {
            copyItemFields(item, entryItem);
            if(pageListener != null){
                pageListener.onPagePause(entryItem);
            }
        }

        @Override
        public void onPageResume(KsContentPage.ContentItem item) {
            copyItemFields(item, entryItem);
            if(pageListener != null){
                pageListener.onPageResume(entryItem);
            }
        }
    }

    /**
     * Forwards load events with the wrapper itself as the page, so host callbacks receive the
     * EntryPage rather than the Kuaishou object.
     */
    public class PageLoadAdapter implements KsContentPage.OnPageLoadListener{

        public EntryPage page;
        /**
         * Set on the first onLoadFinish so that event 1 is tracked once per adapter, even when
         * onLoadFinish is called again.
         */
        public boolean loaded = false;
        public EntryPage.OnPageLoadListener pageLoadListener;

        public PageLoadAdapter(EntryPage page) {
            this.page = page;
        }

        public void setPageLoadListener(EntryPage.OnPageLoadListener pageLoadListener) {
            this.pageLoadListener = pageLoadListener;
        }

        /**
         * Both onLoadError forms forward only the page; the error text, when given, is not passed
         * on.
         */
        public void onLoadError(KsContentPage contentPage, String error){
            if (pageLoadListener != null) {
                pageLoadListener.onLoadError(page);
            }
        }

        public void onLoadError(KsContentPage contentPage) {
            if (pageLoadListener != null) {
                pageLoadListener.onLoadError(page);
            }
        }

        @Override
        public void onLoadFinish(KsContentPage contentPage, int count) {
            if (pageLoadListener != null) {
                pageLoadListener.onLoadFinish(page, count);
            }
            if(!loaded){
                loaded = true;
                PluginHelper.trackEvent(activity, 1, adConfig);
            }
        }

        @Override
        public void onLoadStart(KsContentPage contentPage, int type) {
            if (pageLoadListener != null) {
                pageLoadListener.onLoadStart(page, type);
            }
        }
    }

    /**
     * Forwards video events, reusing one entryItem per adapter in the same way as PageAdapter.
     */
    public class VideoAdapter implements KsContentPage.VideoListener{

        public EntryPage.VideoListener videoListener;
        public EntryPage.EntryItem entryItem = new EntryPage.EntryItem();

        @Override
        public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
            copyItemFields(item, entryItem);
            if (videoListener != null) {
                videoListener.onVideoPlayCompleted(entryItem);
            }
        }

        @Override
        public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
            copyItemFields(item, entryItem);
            if (videoListener != null) {
                videoListener.onVideoPlayError(entryItem, what, extra);
            }
        }

        @Override
        public void onVideoPlayPaused(KsContentPage.ContentItem item) {
            copyItemFields(item, entryItem);
            if (videoListener != null) {
                videoListener.onVideoPlayPaused(entryItem);
            }
        }

        @Override
        public void onVideoPlayResume(KsContentPage.ContentItem item) {
            copyItemFields(item, entryItem);
            if (videoListener != null) {
                videoListener.onVideoPlayResume(entryItem);
            }
        }

        @Override
        public void onVideoPlayStart(KsContentPage.ContentItem item) {
            copyItemFields(item, entryItem);
            if (videoListener != null) {
                videoListener.onVideoPlayStart(entryItem);
            }
        }
    }

    public class PageWrapper<T> implements EntryPage<T>{

        public KsContentPage page;
        public VideoAdapter videoListener;
        public PageAdapter pageListener;
        public PageLoadAdapter loadListener;

        /**
         * Registering here, before doLoad hands the wrapper to the listener, means every page
         * callback already has an adapter to receive it.
         */
        public PageWrapper(KsContentPage page) {
            this.page = page;
            loadListener = new PageLoadAdapter(this);
            page.addPageLoadListener(loadListener);
            videoListener = new VideoAdapter();
            page.setVideoListener(videoListener);
            pageListener = new PageAdapter();
            page.setPageListener(pageListener);
        }

        /**
         * Looks up getFragment by reflection and returns whatever it yields, or null when page is
         * null or any lookup or call fails. The cast to T is unchecked, so a wrong T surfaces as a
         * ClassCastException only where the caller uses the result.
         */
        @Override
        public T getPage() {
            T fragment = null;
            try{
                if(null != page){
                    Method method = Class.forName("com.kwad.sdk.api.KsContentPage").getDeclaredMethod("getFragment");
                    fragment = (T)method.invoke(page);
                }
            }catch (Exception ignored){}
            return fragment;
        }

        /**
         * The setters only swap the listener inside an existing adapter, so they may be called at
         * any time after construction and take effect from the next callback.
         */
        @Override
        public void setPageListener(EntryPage.PageListener listener) {
            if(null != pageListener){
                pageListener.pageListener = listener;
            }
        }

        @Override
        public void setPageLoadListener(EntryPage.OnPageLoadListener listener) {
            if(null != loadListener){
                loadListener.setPageLoadListener(listener);
            }
        }

        @Override
        public void setVideoListener(EntryPage.VideoListener listener) {
            if(null != videoListener){
                videoListener.videoListener = listener;
            }
        }

        @Override
        public void tryToRefresh() {
            if(null != page){
                page.tryToRefresh();
            }
        }
    }
}
