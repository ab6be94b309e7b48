// Stand-in for the GroMore ad SDK (com.bytedance.msdk.api), absent here.
package com.bytedance.msdk.api.v2;

/**
 * Keeps only the app id; other setters drop their argument, unlike GroMore's builder.
 */
public class GMAdConfig {
    public String appId;

    public static class Builder {
        final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
