/*
 * A config record for one ad source, built from one JSON object of the server's answer. fromJson
 * walks the public instance fields by reflection and copies each present key according to the
 * field's String or primitive type. It then reads the conflictPackages array and the nested flags
 * object by hand, because no branch of that type switch covers List or Flags fields.
 */
package com.pelvavik.plugin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * One ad source of a slot's waterfall, as the server sends it. Each field is read from the
 * same-named key of the server's JSON; the loaders read it under their own names.
 */
public class AdConfig {
    public String appId, appKey, appName, appSecret, channelId, codeId, posId, slotId, adUnitId, adId,
            userId, openMode, clickAreaType, customData, mediaExtra, extraHtml;
    public int platform, adType, sdkType, category, adClass, adCategory, adStyle, width, height,
            imageWidth, imageHeight, orientation, renderType, adCount, priority, retryCount,
            fallbackMode, loadMode;
    public long timeout, renderTimeout, cacheSeconds;
    public float expressWidth, expressHeight, expectedWidth, expectedHeight;
    public boolean muted, mute, flagsEnabled;
    /**
     * Defaults to true, so a source whose JSON has no enabled key stays on.
     */
    public boolean enabled = true;
    public List<String> conflictPackages;
    public Flags flags;

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Splash timing flags: mode 1 or 2 and the display duration they derive timeouts from.
     */
    public static class Flags {
        public int mode;
        public long durationMillis;

        public boolean isEnabled() {
            // Any nonzero mode counts as on; 0, the default when flags has no mode key, means off.
            return mode != 0;
        }
    }

    /**
     * Fills every field from the same-named key; absent keys keep their defaults.
     */
    public static AdConfig fromJson(JSONObject json) {
        AdConfig config = new AdConfig();
        try {
            for (Field field : AdConfig.class.getFields()) {
                String key = field.getName();
                // getFields also lists static fields, so they are skipped here; a field whose key
                // is absent keeps its initial value.
                if (!json.has(key) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(config, json.optString(key));
                } else if (type == int.class) {
                    // optInt coerces where it can, so "12" gives 12, and a value that is not a
                    // number gives 0.
                    field.setInt(config, json.optInt(key));
                } else if (type == long.class) {
                    field.setLong(config, json.optLong(key));
                } else if (type == float.class) {
                    // An absent or non-numeric value makes optDouble return NaN, which is narrowed
                    // to a NaN float.
                    field.setFloat(config, (float) json.optDouble(key));
                } else if (type == boolean.class) {
                    field.setBoolean(config, json.optBoolean(key));
                }
            }
            // conflictPackages stays null when the key is missing or is not an array.
            JSONArray packages = json.optJSONArray("conflictPackages");
            if (packages != null) {
                config.conflictPackages = new ArrayList<>();
                for (int i = 0; i < packages.length(); i++) {
                    // If this throws, parsing stops here with the list only partly filled.
                    config.conflictPackages.add(packages.getString(i));
                }
            }
            JSONObject flags = json.optJSONObject("flags");
            if (flags != null) {
                // Without a flags object, config.flags stays null, so readers must null-check it
                // before calling isEnabled.
                config.flags = new Flags();
                config.flags.mode = flags.optInt("mode");
                config.flags.durationMillis = flags.optLong("durationMillis");
            }
        } catch (Exception ignored) {
        }
        // Even after an exception, the config is returned with whatever fields were set before the
        // throw.
        return config;
    }
}
