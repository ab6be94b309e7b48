// Stand-in for the Huawei ad SDK (com.huawei.openalliance.ad.inter), absent here.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {
    /** Set by the first getInstance(). */
    public static HiAd instance;

    public static HiAd getInstance(Context ctx) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }
}
