package com.pelvavik.plugin;

import android.content.Context;

import java.util.List;

/**
 * Keeps the answer of InstalledAppChecker: which of the server's listed apps are installed.
 */
public class NetworkConfig implements ResultCallback {
    public static List<String> installedApps;
    public final Context context;

    public NetworkConfig(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(Object response) {
        if (response != null) {
            installedApps = (List<String>) response;
        }
    }
}
