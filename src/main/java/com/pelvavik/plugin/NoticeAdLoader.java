package com.pelvavik.plugin;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Loads the maker's own notice ad for the config's slotId from the server (/ad) and reports it,
 * or -2013003 when the server has none, to its task.
 */
public class NoticeAdLoader extends NoticeAdBase implements AdDataProvider, ResultCallback {
    public CommonAdData adData;

    public NoticeAdLoader(Activity activity, AdConfig config, AdLoadCallback task) {
        super(activity, config, task);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void doLoad() {
        PluginHelper.submitRequestTo(this, BaseLoader.adRequest(activity, adConfig.slotId));
    }

    @Override
    public void onResult(Object response) {
        if (response == null) {
            listener.onError(getType(), -2013003, "no notice ad");
            return;
        }
        adData = new CommonAdData((JSONObject) response);
        listener.onAdLoaded(this);
    }

    @Override
    public CommonAdData getAdData() {
        return adData;
    }
}
