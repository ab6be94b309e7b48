// Stand-in for the JD ad SDK (com.jd.ad.sdk), absent here.
package com.jd.ad.sdk.work;

/** What a load asks for. */
public class JadPlacementParams {
    public String placementId;
    public float tolerateTime, width, height;
    public int skipTime, clickAreaType;

    public static class Builder {
        public final JadPlacementParams params = new JadPlacementParams();

        public Builder setPlacementId(String placementId) {
            params.placementId = placementId;
            return this;
        }

        public Builder setTolerateTime(float seconds) {
            params.tolerateTime = seconds;
            return this;
        }

        public Builder setSkipTime(int seconds) {
            params.skipTime = seconds;
            return this;
        }

        public Builder setSplashAdClickAreaType(int type) {
            params.clickAreaType = type;
            return this;
        }

        public Builder setSize(float width, float height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public JadPlacementParams build() {
            return params;
        }
    }
}
