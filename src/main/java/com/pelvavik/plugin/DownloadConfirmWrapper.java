/*
 * Passes the platform's download-confirmation request on to the plugin's
 * DownloadAdConfirmListener, wrapping the platform callback in the plugin's own callback type.
 * With no delegate, the request is dropped and its callback is never invoked.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.download.DownloadAdConfirmListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * 下载确认监听器转接。
 */
public class DownloadConfirmWrapper implements DownloadConfirmListener {
    public DownloadAdConfirmListener delegate;

    public DownloadConfirmWrapper(DownloadAdConfirmListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDownloadConfirm(Activity activity, int dialogStyle, String tipMessage,
                                  DownloadConfirmCallBack callBack) {
        if (delegate != null) {
            delegate.onDownloadConfirm(activity, dialogStyle, tipMessage, new DownloadConfirmCallbackWrapper(callBack));
        }
    }
}
