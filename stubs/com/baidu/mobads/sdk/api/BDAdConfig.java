// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), absent here.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    /** The app id the last init() was given. */
    public static String initAppsid;
    public final String appsid;

    BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
        initAppsid = appsid;
    }

    public static class Builder {
        String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setHttps(boolean https) {
            return this;
        }

        public BDAdConfig build(Context ctx) {
            return new BDAdConfig(appsid);
        }
    }
}
