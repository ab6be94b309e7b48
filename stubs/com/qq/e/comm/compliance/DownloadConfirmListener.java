// Stand-in for the GDT ad SDK (com.qq.e), absent here.
package com.qq.e.comm.compliance;

import android.app.Activity;

/** Asked to confirm an app download before it starts. */
public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int dialogStyle, String tipMessage, DownloadConfirmCallBack callBack);
}
