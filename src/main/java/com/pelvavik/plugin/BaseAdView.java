package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The maker's own splash ad. Its creative (title, desc, imageUrl, clickUrl) comes from the
 * server's /ad for the config's slotId; a click reports to the listener and opens clickUrl, and the
 * countdown closes the ad.
 */
public class BaseAdView extends BaseSplashAdapter implements ResultCallback {
    public JSONObject adData;

    public BaseAdView(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }

    public JSONObject getAdData() {
        return adData;
    }

    @Override
    public Object getAd() {
        return adData;
    }

    @Override
    public int getAdType() {
        return 1;
    }

    /**
     * Asks the server through the plug-in's request path; the answer is handled on the main looper.
     */
    @Override
    public void doLoad() {
        PluginHelper.submitRequestTo(this, BaseLoader.adRequest(activity, adConfig.slotId));
    }

    /**
     * No creative (an unknown slot or a failed request) is error -1.
     */
    @Override
    public void onResult(Object response) {
        adData = (JSONObject) response;
        if (adData == null) {
            if (listener != null) {
                listener.onError(1, -1, "no creative");
            }
            return;
        }
        TextView view = new TextView(activity);
        view.setText(adData.optString("title"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adData.optString("clickUrl"))));
            }
        });
        setView(view);
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /**
     * Starts the countdown: five ticks to the listener, one every countdownIntervalMillis (at least 1 s),
     * then dismiss.
     */
    @Override
    public void onAfterShow() {
        handler.postDelayed(new FeedExpressAdLoader.CountdownTask(handler, null, countdownIntervalMillis, listener), countdownIntervalMillis);
    }
}
