// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.download;

import android.app.Activity;

/**
 * The host's answer to a network asking to confirm an app download.
 */
public interface DownloadAdConfirmListener {
    void onDownloadConfirm(Activity activity, int dialogStyle, String tipMessage, DownloadAdConfirmCallBack callBack);
}
