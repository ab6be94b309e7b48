// Stand-in for the GroMore ad SDK (com.bytedance.msdk.api), absent here.
package com.bytedance.msdk.api.v2;

/**
 * Every setter ignores its argument, unlike GroMore's builder, which records them.
 */
public class GMPangleOption {
    public static class Builder {
        final GMPangleOption option = new GMPangleOption();

        public Builder setAllowShowNotify(boolean allow) {
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder setDirectDownloadNetworkType(int[] types) {
            return this;
        }

        public Builder setIsUseTextureView(boolean use) {
            return this;
        }

        public GMPangleOption build() {
            return option;
        }
    }
}
