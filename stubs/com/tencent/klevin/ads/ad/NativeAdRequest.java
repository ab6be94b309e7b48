// Stand-in for the Klevin ad SDK (com.tencent.klevin), absent here.
package com.tencent.klevin.ads.ad;

/**
 * Builder fills one request; build returns that same object.
 */
public class NativeAdRequest {
    public long posId;
    public int adCount;

    public static class Builder {
        public final NativeAdRequest request = new NativeAdRequest();

        public Builder setPosId(long posId) {
            request.posId = posId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            request.adCount = adCount;
            return this;
        }

        public NativeAdRequest build() {
            return request;
        }
    }
}
