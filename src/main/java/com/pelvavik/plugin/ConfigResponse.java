/*
 * Parses the server's startup config JSON into one flag and two lists. fromJson walks the channels
 * and ads arrays and copies each object's fields into a new item that it appends.
 */
package com.pelvavik.plugin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK config the server answers at startup: whether the SDK is enabled, each network's
 * channel ids, and ad items to cache.
 */
public class ConfigResponse {
    public boolean enabled;
    public List<ChannelConfig> channels = new ArrayList<>();
    public List<AdItemConfig> ads = new ArrayList<>();

    public static class ChannelConfig {
        /** The network type code, e.g. 2 for GDT. */
        public int type;
        public String channelId;
        public String appId;
    }

    public static class AdItemConfig {
        public String id;
        public String url;
    }

    /**
     * Absent keys fall back to the opt getters' defaults: false, 0 and empty strings. An absent
     * array leaves its list empty, because the null check sits in the loop condition.
     */
    public static ConfigResponse fromJson(JSONObject json) {
        ConfigResponse cfg = new ConfigResponse();
        cfg.enabled = json.optBoolean("enabled");
        JSONArray channels = json.optJSONArray("channels");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            JSONObject o = channels.optJSONObject(i);
            ChannelConfig c = new ChannelConfig();
            c.type = o.optInt("type");
            c.channelId = o.optString("channelId");
            c.appId = o.optString("appId");
            cfg.channels.add(c);
        }
        // Items keep the array's order, and duplicates are kept as they come.
        JSONArray ads = json.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject o = ads.optJSONObject(i);
            AdItemConfig a = new AdItemConfig();
            a.id = o.optString("id");
            a.url = o.optString("url");
            cfg.ads.add(a);
        }
        return cfg;
    }
}
