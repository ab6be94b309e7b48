/*
 * A WebView that reports the stages of its own page load to one RenderListener and turns the load
 * outcome into render success or failure. Navigation is always kept inside the view, and each
 * attempted link is passed to the listener. Clicks come from one of two sources, chosen by
 * clickCallbackType: the template's adBridge script call, or a navigation. renderListener must be
 * set before any page loads, because every callback calls it without a null check.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView an express ad is rendered in. A page that finishes without a main-frame error is a
 * render success. Click type 1: the template calls adBridge.click(); type 2: the ad's own snippet
 * navigates to a link.
 */
public class AdWebView extends WebView {

    public interface RenderListener {
        void onLoadUrl(String url);

        void onPageStarted(WebView view, String url);

        void onPageFinished(WebView view, String url);

        void onTitle(String title);

        void onProgress(int progress);

        void onRenderFail();

        void onRenderSuccess();

        void onAdClicked();
    }

    public RenderListener renderListener;
    /**
     * Only 1 and 2 produce a click callback; any other value reports no clicks.
     */
    public int clickCallbackType;
    public boolean failed;

    public AdWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Resetting the flag at each page start lets a later load succeed after an earlier
                // one failed.
                failed = false;
                renderListener.onPageStarted(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                renderListener.onPageFinished(view, url);
                // onPageFinished also fires after a failed load, so the flag keeps one load from
                // reporting both failure and success.
                if (!failed) {
                    renderListener.onRenderSuccess();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from images or scripts are ignored, and only the first main-frame error
                // of a load is reported.
                if (request.isForMainFrame() && !failed) {
                    failed = true;
                    renderListener.onRenderFail();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                renderListener.onLoadUrl(request.getUrl().toString());
                if (clickCallbackType == 2) {
                    renderListener.onAdClicked();
                }
                // Returning true cancels every navigation, so the ad page itself never changes;
                // the link goes only to onLoadUrl.
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                renderListener.onTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                renderListener.onProgress(newProgress);
            }
        });
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void click() {
                // JavaScript interface methods run on a WebView background thread, so the callback
                // is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The type is read when the click runs, so changing it after the page
                        // loads still takes effect.
                        if (clickCallbackType == 1) {
                            renderListener.onAdClicked();
                        }
                    }
                });
            }
        }, "adBridge");
    }

    public void setRenderListener(RenderListener listener) {
        this.renderListener = listener;
    }

    public void setClickCallbackType(int type) {
        this.clickCallbackType = type;
    }
}
