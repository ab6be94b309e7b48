// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), absent here.
package com.mcto.sspsdk;

/** What a load asks for; the stand-in ads are made from it. */
public class QyAdSlot {
    public String codeId;

    public static Builder newQyAdSlot() {
        return new Builder();
    }

    public static class Builder {
        public final QyAdSlot slot = new QyAdSlot();

        public Builder supportDeeplink(boolean support) {
            return this;
        }

        public Builder isMute(boolean mute) {
            return this;
        }

        public Builder rewardVideoAdOrientation(int orientation) {
            return this;
        }

        public Builder codeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder timeout(int timeout) {
            return this;
        }

        public QyAdSlot build() {
            return slot;
        }
    }
}
