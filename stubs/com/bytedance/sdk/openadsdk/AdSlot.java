// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), absent here.
package com.bytedance.sdk.openadsdk;

/** What a load asks for; the stand-in ads are made from it. */
public class AdSlot {
    public static final int TYPE_BANNER = 1;

    public String codeId;
    public int imageWidth, imageHeight, adCount = 1;
    public float expressWidth, expressHeight;

    public static class Builder {
        public final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * Deep-link, user id, orientation, media extra and native type are all dropped here; the
         * SDK's builder keeps them for the request.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
