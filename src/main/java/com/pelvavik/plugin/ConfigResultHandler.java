package com.pelvavik.plugin;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ConfigResultHandler implements ResultCallback {
    public final Set placementIds;
    public final Context context;

    public ConfigResultHandler(Set placementIds, Context context) {
        this.placementIds = placementIds;
        this.context = context;
    }

    /**
     * A null response is ignored. Otherwise enabled is copied into SdkConfig2.initialized before
     * any channel or cache work.
     */
    @Override
    public void onResult(Object response) {
        ConfigResponse cfg = (ConfigResponse) response;
        if (cfg != null) {
            SdkConfig2.initialized = cfg.enabled;
            // Channel setup needs both a non-empty channel list and at least one placement type.
            if (cfg.channels != null && cfg.channels.size() > 0 && placementIds != null && placementIds.size() > 0) {
                initChannels(placementIds, context, cfg.channels);
            }
            if (cfg.ads != null && cfg.ads.size() > 0) {
                cacheItems(cfg.ads);
            }
        }
    }



    /**
     * 只处理第一个
     */
    private void cacheItems(List<ConfigResponse.AdItemConfig> adList) {
        // Only the first entry is cached, and a null first entry caches nothing.
        ConfigResponse.AdItemConfig item = adList.get(0);
        if (item != null) {
            AdCacheManager.getInstance().put(item);
        }
    }




    /**
     * 提前初始化需要的SDK
     */
    private void initChannels(Set types, Context context, List<ConfigResponse.ChannelConfig> channels) {
        // Elements are unboxed to int, so a null or non-Integer entry in this raw set throws.
        Iterator<Integer> set = types.iterator();
        while (set.hasNext()) {
            int type = set.next();
            ConfigResponse.ChannelConfig channelConfig = null;
            // The first channel with a matching type wins. Types without a match are skipped.
            for (ConfigResponse.ChannelConfig channel : channels) {
                if (channel.type == type) {
                    channelConfig = channel;
                    break;
                }
            }
            if (channelConfig != null) {
                AdSdkInitializer.initChannel(context, channelConfig.channelId, channelConfig.appId, type);
            }
        }
    }

}
