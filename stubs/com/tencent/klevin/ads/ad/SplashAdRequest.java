// Stand-in for the Klevin ad SDK (com.tencent.klevin), absent here.
package com.tencent.klevin.ads.ad;

/**
 * Builder fills one request; setWaitTime stores nothing.
 */
public class SplashAdRequest {
    public long posId;

    public static class Builder {
        public final SplashAdRequest request = new SplashAdRequest();

        public Builder setPosId(long posId) {
            request.posId = posId;
            return this;
        }

        public Builder setWaitTime(int waitTime) {
            return this;
        }

        public SplashAdRequest build() {
            return request;
        }
    }
}
