// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads;

/**
 * Error callback every host listener shares.
 */
public interface CommonListener {
    void onError(int type, int code, String message);
}
