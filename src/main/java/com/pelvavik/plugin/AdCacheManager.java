package com.pelvavik.plugin;

import android.content.Context;

/**
 * Process-wide cache of the ad data the server or the loaders hand over.
 */
public class AdCacheManager {
    static final AdCacheManager instance = new AdCacheManager();
    public Context context;
    /** The ad item the SDK config asked to cache. */
    public ConfigResponse.AdItemConfig configItem;

    public static AdCacheManager getInstance() {
        return instance;
    }

    /** The data of the last own ad a loader delivered. */
    public CommonAdData savedAd;

    public void saveAd(Context ctx, CommonAdData data) {
        savedAd = data;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public void put(ConfigResponse.AdItemConfig item) {
        configItem = item;
    }
}
