// Stand-in for the JD ad SDK (com.jd.ad.sdk), absent here.
package com.jd.ad.sdk;

public class JadYunSdkConfig {
    public String appId;

    public static class Builder {
        final JadYunSdkConfig config = new JadYunSdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * Dropped here; the JD SDK keeps it.
         */
        public Builder setCustomController(JadPrivateController controller) {
            return this;
        }

        public JadYunSdkConfig build() {
            return config;
        }
    }
}
