// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.controller;

/** The app's own device values, for those the plug-in may not read itself; the app overrides these. */
public class CustomController {
    public String getImei() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public FusionLocation getLocation() {
        return null;
    }
}
