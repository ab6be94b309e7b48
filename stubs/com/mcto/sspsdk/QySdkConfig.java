// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), absent here.
package com.mcto.sspsdk;

public class QySdkConfig {
    public String appId;

    public static Builder newAdConfig() {
        return new Builder();
    }

    public static class Builder {
        final QySdkConfig config = new QySdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * These two setters ignore their value; the iQiyi SDK keeps it.
         */
        public Builder appName(String appName) {
            return this;
        }

        public Builder qyCustomMade(QyCustomMade customMade) {
            return this;
        }

        public QySdkConfig build() {
            return config;
        }
    }
}
