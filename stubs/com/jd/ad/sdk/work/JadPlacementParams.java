// Stand-in for the JD ad SDK (com.jd.ad.sdk), absent here.
package com.jd.ad.sdk.work;

/** What a load asks for. */
public class JadPlacementParams {
    public String placementId;

    public static class Builder {
        public final JadPlacementParams params = new JadPlacementParams();

        public Builder setPlacementId(String placementId) {
            params.placementId = placementId;
            return this;
        }

        /**
         * These four setters drop their value here; the JD SDK keeps it.
         */
        public Builder setTolerateTime(float seconds) {
            return this;
        }

        public Builder setSkipTime(int seconds) {
            return this;
        }

        public Builder setSplashAdClickAreaType(int type) {
            return this;
        }

        public Builder setSize(float width, float height) {
            return this;
        }

        public JadPlacementParams build() {
            return params;
        }
    }
}
