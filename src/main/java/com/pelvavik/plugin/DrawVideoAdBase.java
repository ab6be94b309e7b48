/*
 * A DrawVideoAd base holding a settable video tag that starts empty; destroy does nothing.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.video.DrawVideoAd;

public abstract class DrawVideoAdBase implements DrawVideoAd {

    public String videoTag = "";

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    @Override
    public void destroy() {

    }

}
