// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), absent here.
package com.kwad.sdk.api;

/** The app's answers on what device data the SDK may read. */
public abstract class KsCustomController {
    public boolean canReadLocation() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }
}
