// Stand-in for the GDT ad SDK (com.qq.e), absent here.
package com.qq.e.comm.compliance;

/** Told the user's answer to a download confirmation. */
public interface DownloadConfirmCallBack {
}
