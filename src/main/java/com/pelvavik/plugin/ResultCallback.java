package com.pelvavik.plugin;

/**
 * Receives the parsed answer of a server request, or null when the request failed.
 */
public interface ResultCallback {
    void onResult(Object response);
}
