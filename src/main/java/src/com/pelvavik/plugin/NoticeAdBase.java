package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.notice.NoticeAd;

/**
 * Base for notice ad loaders, tied to the NoticeAdHandle task type.
 */
public abstract class NoticeAdBase extends AbstractAdLoader<NoticeAdHandle> implements NoticeAd {
    public NoticeAdBase(Activity activity, AdConfig config, NoticeAdHandle task) {
        super(activity, config, task);
    }
}
