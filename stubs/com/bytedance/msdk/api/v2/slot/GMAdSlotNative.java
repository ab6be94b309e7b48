// Stand-in for the GroMore ad SDK (com.bytedance.msdk.api), absent here.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public int width, height, adCount = 1;

    public static class Builder {
        public final GMAdSlotNative slot = new GMAdSlotNative();

        /**
         * Style type is ignored here; the SDK's builder keeps it.
         */
        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
