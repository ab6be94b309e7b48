package com.pelvavik.plugin;

/**
 * One server request as AdLoadTask runs it: the body, the address, the parsing of the answer and
 * its delivery to the callback on the main thread.
 */
public abstract class RequestHandler {
    public ResultCallback callback;

    public abstract String buildRequest(Object... objects) throws Exception;

    public abstract String getUrl();

    public abstract Object[] parseResponse(Object[] objects, HttpResponse response) throws Exception;

    /** Hands the first parsed value, or null when the request failed, to the callback. */
    public void onResult(Object[] results) {
        if (callback != null) {
            callback.onResult(results == null ? null : results[0]);
        }
    }
}
