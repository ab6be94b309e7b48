package com.pelvavik.plugin;

/** The status code and body text of an HTTP answer. */
public class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
