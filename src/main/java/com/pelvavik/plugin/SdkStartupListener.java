package com.pelvavik.plugin;

import android.content.Context;

import org.json.JSONObject;

/** The startup request for the SDK config; its answer is a ConfigResponse. */
public class SdkStartupListener extends BaseLoader {

    public SdkStartupListener(Context context) {
        super(context, null);
    }

    @Override
    public String getType() {
        return LoaderTypes.SDK_CONFIG;
    }

    @Override
    public String getExtra() {
        return null;
    }

    @Override
    public Object parse(JSONObject json) {
        return ConfigResponse.fromJson(json);
    }
}
