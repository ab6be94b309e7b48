// Stand-in for the Klevin ad SDK (com.tencent.klevin), absent here.
package com.tencent.klevin;

/** The app's answers on what device data the SDK may read. */
public abstract class CustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }
}
