package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.download.DownloadAdConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Hands a GDT download confirmation callback to the host as its own callback type.
 */
public class DownloadConfirmCallbackWrapper implements DownloadAdConfirmCallBack {
    public final DownloadConfirmCallBack callBack;

    public DownloadConfirmCallbackWrapper(DownloadConfirmCallBack callBack) {
        this.callBack = callBack;
    }
}
