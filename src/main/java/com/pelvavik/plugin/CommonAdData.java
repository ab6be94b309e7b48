package com.pelvavik.plugin;

import org.json.JSONObject;

/**
 * One of the maker's own ads as the server sends it (title, desc, imageUrl, clickUrl ...); a
 * report about it sends the whole creative.
 */
public class CommonAdData implements ReportableAdData {
    public final JSONObject json;

    public CommonAdData(JSONObject json) {
        this.json = json;
    }

    @Override
    public Object getReportData() {
        return json;
    }
}
