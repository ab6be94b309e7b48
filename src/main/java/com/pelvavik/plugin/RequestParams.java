package com.pelvavik.plugin;

import org.json.JSONObject;

/**
 * The parameters of a report; toString gives them as JSON text.
 */
public class RequestParams extends JSONObject {
}
