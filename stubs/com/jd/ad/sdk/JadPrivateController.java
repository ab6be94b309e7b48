// Stand-in for the JD ad SDK (com.jd.ad.sdk), absent here.
package com.jd.ad.sdk;

/** The app's answers on what device data the SDK may read. */
public abstract class JadPrivateController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }
}
