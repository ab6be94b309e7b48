package com.pelvavik.plugin;

/**
 * Download and install events that a loader hands back to the task that started it.
 */
public interface AdCallback {
    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
