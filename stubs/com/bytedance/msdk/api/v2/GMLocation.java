// Stand-in for the GroMore ad SDK (com.bytedance.msdk.api), absent here.
package com.bytedance.msdk.api.v2;

/** A location the app hands to the SDK. */
public class GMLocation {
    public final double longitude;
    public final double latitude;

    public GMLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
