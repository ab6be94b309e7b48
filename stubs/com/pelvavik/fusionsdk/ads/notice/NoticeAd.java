// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.notice;

/**
 * A loaded notice ad.
 */
public interface NoticeAd {
    void destroy();
}
