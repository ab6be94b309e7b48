// Stand-in for the GroMore ad SDK (com.bytedance.msdk.api), absent here.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {
    public static class Builder {
        public final GMAdSlotInterstitial slot = new GMAdSlotInterstitial();

        /**
         * Size and mute are ignored here; the SDK's builder keeps both.
         */
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public GMAdSlotInterstitial build() {
            return slot;
        }
    }
}
