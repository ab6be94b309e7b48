/*
 * Applies a remote configuration response. It copies the response's enabled flag into
 * SdkConfig2.initialized, starts the SDK for each supported channel type the response lists, and
 * caches the first ad item. A null response changes nothing, and an empty or null list skips only
 * its own step.
 */
package com.pelvavik.plugin;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ConfigResultHandler implements ResultCallback {
    public final Set supportedChannels;
    public final Context context;

    public ConfigResultHandler(Set supportedChannels, Context context) {
        this.supportedChannels = supportedChannels;
        this.context = context;
    }

    @Override
    public void onResult(Object response) {
        // Any response that is not a ConfigResponse makes this cast throw ClassCastException.
        ConfigResponse cfg = (ConfigResponse) response;
        if (cfg != null) {
            SdkConfig2.initialized = cfg.enabled;
            if (cfg.channels != null && cfg.channels.size() > 0 && supportedChannels != null && supportedChannels.size() > 0) {
                initChannels(supportedChannels, context, cfg.channels);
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
        // Only index 0 is cached, and a null first entry caches nothing.
        ConfigResponse.AdItemConfig item = adList.get(0);
        if (item != null) {
            AdCacheManager.getInstance().put(item);
        }
    }




    /**
     * 提前初始化需要的SDK
     */
    private void initChannels(Set types, Context context, List<ConfigResponse.ChannelConfig> channels) {
        // For each supported type, the first channel whose type matches is used, and types with no
        // match are skipped; for example, types {3, 12} with channels listing only 3 start only
        // type 3. Elements are unboxed to int, so a null element throws NullPointerException.
        Iterator<Integer> typeIterator = types.iterator();
        while (typeIterator.hasNext()) {
            int type = typeIterator.next();
            ConfigResponse.ChannelConfig channelConfig = null;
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
