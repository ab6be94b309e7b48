// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), absent here.
package com.pelvavik.fusionsdk;

public interface IFusionAdSDKListener {
    void onSdkInitSuccess();

    void onSdkInitFail();
}
