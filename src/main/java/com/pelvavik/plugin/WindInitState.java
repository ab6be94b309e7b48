package com.pelvavik.plugin;

import com.sigmob.windad.WindAdOptions;

/** Set once the Sigmob SDK has been initialised in this process. */
public class WindInitState {
    public static boolean initialized;

    public static WindAdOptions buildWindOptions(String appId, String appKey) {
        return new WindAdOptions(appId, appKey);
    }
}
