// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.download;

/**
 * What the host calls back once the user has answered a download confirmation.
 */
public interface DownloadAdConfirmCallBack {
}
