/*
 * Loads native ads through one of three loaders, picked by the config's ad type, and turns each
 * returned ad into an express ad that renders in a WebView. Loaded ads are kept in a map from
 * NativeAd to its wrapper, so show and click events from the loaders, which name the NativeAd,
 * reach the listener as the wrapper. A wrapper's render builds a container and WebView. It loads
 * the ad's own HTML, or a script describing the ad's fields plus the config's extra HTML. It
 * reports success or failure once, guarded by an optional timeout posted to the main thread.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdAdapter2 extends AbstractAdLoader<ExpressAdListener> implements NativeAdListener, AdCallback {

    // 是否是模板方式
    public final boolean expressMode;
    /**
     * Null until the first onNativeAdLoad, so show, click and render-failure lookups need a load
     * to have happened first.
     */
    public Map<NativeAd, NativeExpressAd> adMap;

    public NativeAdAdapter2(Activity activity, AdConfig adConfig, ExpressAdListener listener) {
        super(activity, adConfig, listener);
        // Express mode is the default, so render clips the container to the config's width and
        // height.
        this.expressMode = true;
    }

    public NativeAdAdapter2(Activity activity, AdConfig adConfig, ExpressAdListener listener, boolean expressMode) {
        super(activity, adConfig, listener);
        this.expressMode = expressMode;
    }

    @Override
    public void doLoad() {
        int type = adConfig.adType;
        // Type 2 uses ExpressAdLoader, 3 FeedAdLoader and 1 NativeAdAdapter, each reporting back
        // to this object; any other type sends error -1003007002 to the listener.
        if (type == 2) {
            ExpressAdLoader loader = new ExpressAdLoader(activity, adConfig, null, this);
            loader.load();
        } else if (type == 3) {
            FeedAdLoader loader = new FeedAdLoader(activity, adConfig, null, this);
            loader.load();
        } else if (type == 1) {
            NativeAdAdapter loader = new NativeAdAdapter(activity, adConfig, this);
            loader.load();
        } else if (null != listener) {
            listener.onError(type, -1003007002, "not support sdk type");
        }
    }

    @Override
    public void onNativeAdLoad(List<NativeAd> ads) {
        // Each load adds to the mapping, so events for ads from an earlier batch still find their
        // wrapper.
        if (null == adMap) {
            adMap = new HashMap<>();
        }
        List<NativeExpressAd> wrappers = new ArrayList<>();
        // A null ads throws here.
        for (NativeAd ad : ads) {
            NativeExpressAdWrapper wrapper = new NativeExpressAdWrapper(ad, adConfig.renderTimeout);
            adMap.put(ad, wrapper);
            wrappers.add(wrapper);
        }
        if (null != listener) {
            // The listener gets only this batch's wrappers, in the order the loader returned the
            // ads.
            listener.onNativeExpressAdLoad(wrappers);
        }
    }

    @Override
    public void onNativeAdShow(NativeAd ad) {
        if (null != listener) {
            // An ad missing from the map reaches the listener as null.
            listener.onAdShow(adMap.get(ad));
        }
    }

    @Override
    public void onNativeAdClicked(NativeAd ad, View view) {
        if (null != listener) {
            listener.onAdClicked(adMap.get(ad), view);
        }
    }

    @Override
    public void onError(int type, int code, String message) {
        if (null != listener) {
            listener.onError(type, code, message);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Download events go to the callback field, not to the listener.
        if (null != callback) {
            callback.onDownloadFinished(totalBytes, fileName, appName);
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (null != callback) {
            callback.onInstalled(fileName, appName);
        }
    }

    // escapes a value for use inside a single-quoted JavaScript string in an HTML script block
    private static String escapeJs(Object value) {
        // Example: it's becomes it\'s, and </script> becomes \x3c/script> so the text cannot close
        // the script block; a null value becomes the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("<", "\\x3c");
    }

    public class NativeExpressAdWrapper implements AdWebView.RenderListener, NativeExpressAd, Runnable {

        public final NativeAd nativeAd;
        public AdWebView webView;

        // 广告容器
        public AdContainerView container;

        public Handler handler;
        public long delayMillis;
        /**
         * Set by run when the timeout fires, after which render results from the page are no
         * longer reported.
         */
        public boolean timedOut;

        public NativeExpressAdWrapper(NativeAd ad, long renderTimeout) {
            this.nativeAd = ad;
            // The handler and delay exist only for a positive renderTimeout; with zero or less no
            // timeout is ever posted.
            if (renderTimeout > 0) {
                handler = new Handler(Looper.getMainLooper());
                this.delayMillis = renderTimeout;
            }
        }

        /**
         * Builds a script tag that assigns window.nativeAd an object literal of the ad's fields,
         * each string escaped for single quotes. Example: image URLs a and b give
         * imageUrls:['a','b'], and a null list gives []. A null video URL appears as 'null'.
         */
        public final String buildNativeScript() {
            StringBuilder sb = new StringBuilder("[");
            if (nativeAd.getImageUrls() != null) {
                int size = nativeAd.getImageUrls().size();
                for (int i = 0; i < size; i++) {
                    sb.append("'").append(escapeJs(nativeAd.getImageUrls().get(i))).append("'");
                    if (i != size - 1) {
                        sb.append(",");
                    }
                }
            }
            String videoUrl = null;
            try {
                videoUrl = nativeAd.getVideoUrl();
                // webView must already exist here, which holds because render creates it before
                // calling this; any failure is swallowed and the script is still built.
                if (!TextUtils.isEmpty(videoUrl)) {
                    // 下面代码解决HTML视频自动播放问题
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setMediaPlaybackRequiresUserGesture(false);
                }
            } catch (Throwable throwable) {
            }
            String imageUrls = sb.append("]").toString();
            sb = new StringBuilder("[");
            sb.append("'").append(escapeJs(nativeAd.getIconUrl())).append("'").append("]");
            String iconUrls = sb.toString();
            return "<script>" +
                    "window.nativeAd={" +
                    "video:'" + escapeJs(videoUrl) + "'," +
                    "title:'" + escapeJs(nativeAd.getTitle()) + "'," +
                    "desc:'" + escapeJs(nativeAd.getDesc()) + "'," +
                    "imageUrls:" + imageUrls + "," +
                    "imageUrl:'" + escapeJs(nativeAd.getImageUrl()) + "'," +
                    "iconUrl:'" + escapeJs(nativeAd.getIconUrl()) + "'," +
                    "iconUrls:" + iconUrls + "," +
                    "width:" + nativeAd.getWidth() + "," +
                    "height:" + nativeAd.getHeight() +
                    "}" +
                    "</script>";
        }

        @Override
        public void render() {
            // The timeout is posted before the views are built, so a slow or hung page load still
            // ends in onRenderFail through run.
            if (delayMillis > 0 && null != handler) {
                handler.postDelayed(this, delayMillis);
            }
            try {
                if (expressMode) {
                    ClipAdContainerView expressView = new ClipAdContainerView(activity);
                    expressView.setSize(adConfig.width, adConfig.height);
                    container = expressView;
                } else {
                    container = new AdContainerView(activity);
                }
                webView = new AdWebView(activity);
                webView.setRenderListener(this);
                container.addView(webView);
                String htmlSnippet = nativeAd.getHtmlSnippet();
                // With no HTML snippet the page is built from the ad's fields plus the config's
                // extra HTML and uses click callback type 1; a supplied snippet is loaded as is
                // with type 2.
                if (null == htmlSnippet || htmlSnippet.length() <= 0) {
                    webView.setClickCallbackType(1);
                    htmlSnippet = buildNativeScript() + adConfig.extraHtml;
                } else {
                    webView.setClickCallbackType(2);
                }
                // 设置WebView属性
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // 加载'网页'
                webView.loadDataWithBaseURL(null, htmlSnippet, "text/html", "UTF-8", null);
                // The ad registers its container and WebView for interaction only after the
                // content has been handed to the WebView.
                nativeAd.registerViewForInteraction(container, webView);
            } catch (Exception e) {
                // Any exception cancels the pending timeout and reports failure at once.
                if (null != handler) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (null != listener) {
                    listener.onRenderFail(adMap.get(nativeAd));
                }
            }
        }

        @Override
        public View getNativeExpressView() {
            return container;
        }

        @Override
        public void onAdClicked() {
            if (null != container) {
                container.notifyClick();
            }
        }

        @Override
        public void destroy() {
            try {
                if (null != handler) {
                    handler.removeCallbacksAndMessages(null);
                }
                // Before render, container is null, so this call throws and the catch ends destroy
                // with the WebView untouched.
                container.removeAllViews();
                webView.removeAllViews();
                webView.clearHistory();
                webView.destroy();
            } catch (Exception e) {
            }
        }

        @Override
        public void onLoadUrl(String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (null != view) {
                try {
                    // Logs the page's window.nativeAd to the console once loading finishes; errors
                    // are ignored.
                    view.loadUrl("javascript:(function(){console.log('wn : '+window.nativeAd)})()");
                } catch (Throwable throwable) {
                }
            }
        }

        @Override
        public void onTitle(String title) {
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onRenderFail() {
            // Cancels the timeout; if it already fired, run has reported the failure and it is not
            // repeated.
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
            if (null != listener && !timedOut) {
                listener.onRenderFail(adMap.get(nativeAd));
            }
        }

        @Override
        public void onRenderSuccess() {
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
            // After the timeout has reported the failure, a late page load reports nothing.
            if (null != listener && !timedOut) {
                listener.onRenderSuccess(adMap.get(nativeAd));
            }
        }

        @Override
        public void run() {
            // Marks the timeout first so later page callbacks stay silent, then reports failure.
            timedOut = true;
            if (null != listener) {
                listener.onRenderFail(adMap.get(nativeAd));
            }
        }
    }

}
