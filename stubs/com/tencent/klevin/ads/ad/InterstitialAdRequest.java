// Stand-in for the Klevin ad SDK (com.tencent.klevin), absent here.
package com.tencent.klevin.ads.ad;

public class InterstitialAdRequest {
    public long posId;

    public static class Builder {
        public final InterstitialAdRequest request = new InterstitialAdRequest();

        public Builder setPosId(long posId) {
            request.posId = posId;
            return this;
        }

        public InterstitialAdRequest build() {
            return request;
        }
    }
}
