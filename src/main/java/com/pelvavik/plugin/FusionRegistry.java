package com.pelvavik.plugin;

import android.app.Application;

/**
 * Holds the host application the plug-in was started with.
 */
public class FusionRegistry {
    static final FusionRegistry instance = new FusionRegistry();
    public Application app;

    public static FusionRegistry getInstance() {
        return instance;
    }

    public void register(Application app) {
        this.app = app;
    }
}
