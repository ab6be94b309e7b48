/*
 * A loader that reports the ad-config type and no extra value, passing its context and extra
 * fields to BaseLoader.
 */
package com.pelvavik.plugin;

import android.content.Context;

import java.util.Map;

public class AdConfigAdapter extends BaseLoader {

    public AdConfigAdapter(Context context, Map extraFields) {
        super(context, extraFields);
    }

    @Override
    public String getType() {
        return LoaderTypes.AD_CONFIG;
    }

    @Override
    public String getExtra() {
        return null;
    }

}
