package com.pelvavik.plugin;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the self-rendered native loaders: keeps the request params that registration wraps the
 * container with, and cleans the image URLs each ad reports.
 */
public abstract class BaseNativeLoader extends AbstractAdLoader<NativeAdListener> {
    public AdRequestParams requestParams;

    public BaseNativeLoader(Activity activity, AdConfig adConfig, AdRequestParams requestParams,
            NativeAdListener listener) {
        super(activity, adConfig, listener);
        this.requestParams = requestParams;
    }

    /**
     * Drops null and empty URLs of the ad at index.
     */
    public List<String> filterImageUrls(int index, List<String> urls) {
        List<String> result = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    result.add(url);
                }
            }
        }
        return result;
    }

    public List<String> resolveImageUrls(int index, List<String> urls) {
        return filterImageUrls(index, urls);
    }

    /**
     * An empty URL of the ad at index becomes null.
     */
    public String resolveImageUrl(int index, String url) {
        return TextUtils.isEmpty(url) ? null : url;
    }
}
