// Stand-in for the Klevin ad SDK (com.tencent.klevin), absent here.
package com.tencent.klevin;

public class KlevinConfig {
    public String appId;

    public static class Builder {
        final KlevinConfig config = new KlevinConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * Ignores the controller, which the real SDK keeps in the built config.
         */
        public Builder customController(CustomController controller) {
            return this;
        }

        public KlevinConfig build() {
            return config;
        }
    }
}
