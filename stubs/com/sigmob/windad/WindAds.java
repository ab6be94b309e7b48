// Stand-in for the Sigmob ad SDK (com.sigmob.windad), absent here.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    static final WindAds ads = new WindAds();
    /** The options the last startWithOptions() was given. */
    public static WindAdOptions startOptions;

    public static WindAds sharedAds() {
        return ads;
    }

    public boolean startWithOptions(Context ctx, WindAdOptions options) {
        startOptions = options;
        return true;
    }
}
