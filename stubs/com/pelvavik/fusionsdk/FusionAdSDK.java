// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), absent here.
package com.pelvavik.fusionsdk;

public class FusionAdSDK {
    /** The host SDK's version code. */
    public static int getSdkVersion() {
        return 29200;
    }
}
