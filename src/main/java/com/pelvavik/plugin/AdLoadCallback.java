package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.notice.NoticeAd;

/**
 * The task a notice ad loader reports to: the loaded ad, or an error.
 */
public interface AdLoadCallback extends CommonListener {
    void onAdLoaded(NoticeAd ad);
}
