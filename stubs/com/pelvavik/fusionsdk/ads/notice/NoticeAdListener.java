// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.notice;

import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * The host's listener for a notice ad request.
 */
public interface NoticeAdListener extends CommonListener {
    void onNoticeAdLoad(NoticeAd ad);
}
