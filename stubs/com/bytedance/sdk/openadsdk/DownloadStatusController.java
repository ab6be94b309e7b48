// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), absent here.
package com.bytedance.sdk.openadsdk;

/** Toggles an ad's download between running and paused. */
public class DownloadStatusController {
    public boolean paused;

    public void changeDownloadStatus() {
        paused = !paused;
    }
}
