package com.pelvavik.plugin;

import android.content.Context;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;

/**
 * A request to the plug-in's server: posts the app's id and secret, the request type, its extra
 * data and the extraFields entries to {serverUrl}/{type}, and parses the JSON answer.
 */
public abstract class BaseLoader extends RequestHandler {
    public final Context context;
    public final Map extraFields;

    public BaseLoader(Context context, Map extraFields) {
        this.context = context;
        this.extraFields = extraFields;
    }

    public abstract String getType();

    public abstract String getExtra();

    @Override
    public String buildRequest(Object... objects) throws Exception {
        JSONObject body = extraFields == null ? new JSONObject() : new JSONObject(extraFields);
        body.put("type", getType());
        body.put("appId", SdkConfig2.appId);
        body.put("appSecret", SdkConfig2.appSecret);
        body.put("extra", getExtra());
        return body.toString();
    }

    @Override
    public String getUrl() {
        return SdkConstants.serverUrl + "/" + getType();
    }

    /** Any status but 200 gives null, which the callback receives as a failure. */
    @Override
    public Object[] parseResponse(Object[] objects, HttpResponse response) throws Exception {
        if (response == null || response.code != HttpURLConnection.HTTP_OK) {
            return null;
        }
        return new Object[]{parse(new JSONObject(response.body))};
    }

    /** The request for the maker's own ad of a slot: {serverUrl}/ad answers its creative. */
    public static BaseLoader adRequest(Context context, String slotId) {
        return new BaseLoader(context, Collections.singletonMap("slotId", slotId)) {
            @Override
            public String getType() {
                return "ad";
            }

            @Override
            public String getExtra() {
                return "";
            }
        };
    }

    /** Turns the answer into what the callback expects; the JSON itself by default. */
    public Object parse(JSONObject json) throws Exception {
        return json;
    }
}
