package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.notice.NoticeAd;

/**
 * Base for notice ad loaders, tied to the AdLoadCallback task type.
 */
public abstract class NoticeAdBase extends AbstractAdLoader<AdLoadCallback> implements NoticeAd {
    public NoticeAdBase(Activity activity, AdConfig config, AdLoadCallback task) {
        super(activity, config, task);
    }
}
