/*
 * Fetches the server's own native creatives for one slot, wraps each JSON creative as an AdItem
 * and hands the list to the LoadedNativeAdListener. load submits the request through
 * PluginHelper.submitRequestTo, and the AdItems' getters read their JSON directly. The host then
 * calls registerViews on an item, which wires clicks to the listener and, on the first call only,
 * pings showUrl and reports the show. ping sends fire-and-forget GET requests, each on its own
 * thread.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the maker's own native ads of the config's slot from the server ({serverUrl}/ad): one
 * creative, or {"ads": [creatives]}. Creative keys: title, desc, iconUrl, imageUrl, imageUrls,
 * width, height, creativeType, interactionType, htmlSnippet, showUrl, clickUrl.
 */
public class NativeAdRequest {
    public final Activity activity;
    public final AdConfig adConfig;
    public final LoadedNativeAdListener listener;

    public NativeAdRequest(Activity activity, AdConfig adConfig, AdCallback callback, LoadedNativeAdListener listener) {
        this.activity = activity;
        this.adConfig = adConfig;
        this.listener = listener;
    }

    /**
     * Asks the server through the plug-in's request path; the ads reach the listener on the main
     * thread, an unknown slot or a failed request as an empty list.
     */
    public void load() {
        PluginHelper.submitRequestTo(new ResultCallback() {
            @Override
            public void onResult(Object response) {
                List<LoadedNativeAd> ads = new ArrayList<>();
                if (response != null) {
                    // The response is cast to JSONObject, so the request's parser must yield one;
                    // without an "ads" array the whole object counts as a single creative, e.g.
                    // {"title":"A"} gives one ad and {"ads":[x,y]} gives two.
                    JSONArray list = ((JSONObject) response).optJSONArray("ads");
                    if (list == null) {
                        list = new JSONArray().put(response);
                    }
                    for (int i = 0; i < list.length(); i++) {
                        // Entries keep the server's order, and each AdItem shares this request's
                        // activity and listener.
                        ads.add(new AdItem(list.optJSONObject(i)));
                    }
                }
                listener.onNativeAdLoad(ads);
            }
        }, BaseLoader.adRequest(activity, adConfig.slotId));
    }

    /**
     * Requests url in the background and ignores the answer: the show and click reports.
     */
    public static void ping(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A new thread per ping keeps network I/O off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Asking for the response code is what sends the request; the body is never
                    // read, and any URL or network error is dropped so a failed report never
                    // reaches the caller.
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /**
     * One creative. Registering its views reports the show; a click on one of them opens the
     * click URL and reports the click.
     */
    public class AdItem extends BaseNativeAd implements LoadedNativeAd {
        public final JSONObject json;
        /**
         * Guards the show report, so registering views again for the same item pings showUrl and
         * calls onAdShow only once.
         */
        public boolean shown;

        public AdItem(JSONObject json) {
            this.json = json;
        }

        public void registerViews(ViewGroup container, List<View> views) {
            for (View view : views) {
                // Replaces any click listener each view already had; every click is reported to
                // the listener, even when clickUrl is missing and nothing is opened.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = json.optString("clickUrl");
                        if (!TextUtils.isEmpty(url)) {
                            // NEW_TASK lets the viewing activity start in its own task; the URL
                            // opens in whatever app handles it.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        listener.onAdClick(AdItem.this, v);
                    }
                });
            }
            if (!shown) {
                shown = true;
                ping(json.optString("showUrl"));
                listener.onAdShow(this);
            }
        }

        @Override
        public String getTitle() {
            return json.optString("title");
        }

        @Override
        public String getDesc() {
            return json.optString("desc");
        }

        @Override
        public String getIconUrl() {
            return json.optString("iconUrl");
        }

        @Override
        public String getImageUrl() {
            return json.optString("imageUrl");
        }

        @Override
        public List<String> getImageUrls() {
            List<String> urls = new ArrayList<>();
            JSONArray list = json.optJSONArray("imageUrls");
            for (int i = 0; list != null && i < list.length(); i++) {
                urls.add(list.optString(i));
            }
            // Falls back to the single imageUrl when imageUrls is absent or empty, so the returned
            // list always has at least one entry.
            if (urls.isEmpty()) {
                urls.add(getImageUrl());
            }
            return urls;
        }

        @Override
        public int getInteractionType() {
            // optInt yields 0 for a missing or non-numeric key, so absent interactionType,
            // creativeType, width and height all read as 0.
            return json.optInt("interactionType");
        }

        @Override
        public int getCreativeType() {
            return json.optInt("creativeType");
        }

        @Override
        public int getWidth() {
            return json.optInt("width");
        }

        @Override
        public int getHeight() {
            return json.optInt("height");
        }

        @Override
        public String getHtmlSnippet() {
            return json.optString("htmlSnippet");
        }

        @Override
        public NativeAd.UnionType getUnionType() {
            return NativeAd.UnionType.OWN;
        }

        /**
         * Nothing is held beyond the JSON, so destroy and resume do nothing.
         */
        @Override
        public void destroy() {
        }

        @Override
        public void resume() {
        }
    }
}
