/*
 * Loads splash ads group by group and shows one ad in priority order. onResult receives the
 * configuration groups. loadNextGroup resets the per-group state, and loadGroup starts one loader
 * per category-5 entry, each with a SplashAdCallback that records its group and position and arms
 * a timeout. Loaded ads are cached by position, and the ad at currentPosition is shown as soon as
 * it is there. A failure at that position moves the pointer past failed slots. When every started
 * loader in a group has failed, the next group is tried; after the last group the listener gets
 * -2006001 unless the matcher handles it.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 按组加载各广告源的开屏广告到缓存，并按顺序决定展示哪个结果。
 */
public abstract class BaseSplashLoader<L extends CommonListener> implements LoadListener {
    public final Activity activity;
    public final CommonListener listenerAdapter;
    public final L listener;
    /**
     * Loaded ads keyed by their position in the current group; cleared when a new group starts.
     */
    public final SparseArray<SplashAd> adCache = new SparseArray<>();
    /**
     * Positions in the current group whose load failed or timed out.
     */
    public final List<Integer> failedPositions = new ArrayList<>();
    public final AdMatcher matcher = new AdMatcher();
    public final AdParams adParams = new ViewHost();
    /**
     * Set when an ad is chosen and never reset, so one loader instance shows at most one ad. Later
     * loads are destroyed, and later errors no longer mark failures or start another group.
     */
    public boolean finished;
    public List<List<AdConfig>> adGroups;
    public SplashAd currentAd = null;
    /**
     * Index into adGroups of the group being loaded; callbacks compare their own group with it to
     * ignore events from earlier groups.
     */
    public int groupIndex;
    /**
     * Count of loaders started in the current group. createCallback uses its value before
     * incrementing as the new position, so positions run 0, 1, 2 in start order.
     */
    public int pendingCount;
    /**
     * Position whose ad is waited for. It only moves forward, when that position fails or is
     * already known to have failed.
     */
    public int currentPosition;

    public final void loadNextGroup() {
        try {
            // An exhausted group list goes to the matcher first; error -2006001 is sent only if
            // handleNoMatch returns false or there is no matcher.
            if (groupIndex < adGroups.size()) {
                // 取得下一组广告数据进行广告加载。
                List<AdConfig> adConfigs = adGroups.get(groupIndex);

                // Positions restart at 0 for each group and the cache is emptied, so no ad or
                // failure from the previous group can be picked.
                pendingCount = 0;
                currentPosition = 0;
                adCache.clear();
                failedPositions.clear();

                loadGroup(adConfigs);
            } else {
                if (listenerAdapter != null) {
                    if (matcher == null || !matcher.handleNoMatch(activity, listenerAdapter, adGroups)) {
                        listenerAdapter.onError(0, -2006001, "no ad match");
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    public abstract void notifyError(L listener, int type, int code, String message);

    public abstract void notifyReady(SplashAd ad);

    public abstract void notifyLoaded(L listener, SplashAd ad);

    public abstract void notifyClicked(L listener);

    public abstract void notifyCountdown(L listener, long millisUntilFinished);

    public abstract void notifyClosed(L listener);

    public abstract void notifyShown(L listener);

    /**
     * Only category 5 entries start a loader: BannerAd2 for renderType 1 or 2, else a listed platform's.
     */
    public final void loadGroup(List<AdConfig> adConfigs) {
        AbstractAdLoader adapter;
        int configsNum = adConfigs.size();

        for (int i = 0; i < configsNum; ++i) {
            AdConfig adConfig = adConfigs.get(i);

            // Entries of other categories start nothing and take no position.
            if (adConfig.category == 5) {
                adapter = null;

                // A splash built from feed express ads (renderType 1 or 2) loads through
                // BannerAd2 whatever its platform.
                if (adConfig.renderType == 1 || adConfig.renderType == 2) {
                    adapter = new BannerAd2(activity, adConfig, adParams, createCallback(adConfig));
                } else
                // 按平台类型创建对应的开屏广告实现。
                switch (adConfig.platform) {
                    case 1: {
                        // createCallback assigns the position, increments pendingCount and starts
                        // the timeout, all before load() is called.
                        AdEventListener loadListener = createCallback(adConfig);
                        adapter = new SplashAdView(activity, adConfig, adParams, loadListener);

                        // Only platform 1 also gets the same object through setCallback, which is
                        // how a loader reaches the AdCallback side of SplashAdCallback.
                        if (loadListener instanceof AdCallback) {
                            AdCallback callback = (AdCallback) loadListener;
                            adapter.setCallback(callback);
                        }

                        break;
                    }

                    case 3:
                        adapter = new SplashContainerAdAdapter(activity, adConfig, adParams, createCallback(adConfig));
                        break;

                    case 2:
                        adapter = new SplashAdapterType2(activity, adConfig, adParams, createCallback(adConfig));
                        break;

                    case 18:
                        adapter = new ExpressAdAdapter(activity, adConfig, adParams, createCallback(adConfig));
                        break;

                    case 15:
                        adapter = new SplashAdapterType15(activity, adConfig, adParams, createCallback(adConfig));
                        break;

                    case 13:
                        adapter = new SplashAdapterType13(activity, adConfig, adParams, createCallback(adConfig));
                        break;

                    case 14:
                        adapter = new SplashAd3(activity, adConfig, adParams, createCallback(adConfig));
                        break;

                    case 10:
                        adapter = new SplashAdapterType10(activity, adConfig, adParams, createCallback(adConfig));
                        break;

                    case 12:
                        adapter = new SplashAdapterType12(activity, adConfig, adParams, createCallback(adConfig));
                        break;

                    case 17:
                        adapter = new SplashAdapterType17(activity, adConfig, adParams, createCallback(adConfig));
                        break;

                    case 8:
                        adapter = new SplashAdapterType8(activity, adConfig, adParams, createCallback(adConfig));
                        break;
                }

                // An unlisted platform leaves adapter null; no callback was created for it, so
                // pendingCount is unchanged.
                if (adapter != null) {
                    adapter.load();
                }
            }
        }

        // If nothing started in this group, the next one is tried at once; for example, a group
        // holding only category-3 entries is skipped.
        if (pendingCount <= 0) {
            ++groupIndex;
            loadNextGroup();
        }
    }

    @Override
    public void onResult(List<List<AdConfig>> groupList) {
        // Each new group list is loaded from its first group.
        groupIndex = 0;
        adGroups = groupList;
        loadNextGroup();
    }

    /**
     * Fetching the configuration failed; the error is passed on unchanged with ad type 0.
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (listenerAdapter != null) {
            listenerAdapter.onError(0, errorCode, errorMsg);
        }
    }

    public BaseSplashLoader(Activity activity, L listener) {
        this.activity = activity;
        // Errors go through ListenerAdapter so they reach the subclass's notifyError; the other
        // events pass the raw listener to the notify methods.
        this.listenerAdapter = new ListenerAdapter(listener);
        this.listener = listener;
        finished = false;
    }

    /**
     * The callback captures groupIndex and the current pendingCount as its position, arms its
     * timeout for adData.timeout ms, and only then is the count raised. For example, the third
     * loader started in group 1 gets group 1, position 2. If it reports nothing before the delay
     * ends, run() reports a timeout.
     */
    public AdEventListener createCallback(AdConfig adData) {
        SplashAdCallback callback = new SplashAdCallback(groupIndex, pendingCount, adData);

        callback.handler.postDelayed(callback, callback.adData.timeout);
        ++pendingCount;

        return callback;
    }

    /**
     * 单个广告源的开屏回调，负责超时、缓存以及按顺序展示。
     */
    public class SplashAdCallback implements AdEventListener, AdCallback, Runnable {
        public final int group;
        public final int position;
        public final AdConfig adData;
        /**
         * Main-looper handler used only for the timeout; the first load or error result removes
         * the pending timeout.
         */
        public final Handler handler;
        /**
         * Set by the first load or error outcome. A later timeout or duplicate result for this
         * position is then ignored, and a duplicate ad is destroyed.
         */
        public boolean handled;
        /**
         * Lets the close notification fire at most once per callback.
         */
        public boolean notified = false;

        public SplashAdCallback(int group, int position, AdConfig adData) {
            this.group = group;
            this.position = position;
            this.adData = adData;
            this.handler = new Handler(Looper.getMainLooper());
            this.handled = false;
        }

        @Override
        public void onAdLoaded(SplashAd splashAd) {
            handler.removeCallbacksAndMessages(null);

            // An ad from an earlier group arrives after the loader has moved on, so it is
            // destroyed rather than cached.
            if (group == groupIndex) {
                if (!handled) {
                    handled = true;

                    if (finished == false) {
                        adCache.put(position, splashAd);
                        PluginHelper.trackEvent(activity, 1, adData);

                        // If an earlier position is still pending, this ad waits in the cache
                        // until tryNextPosition reaches it.
                        if (position == currentPosition) {
                            showAd();
                        }
                    } else {
                        splashAd.destroy();
                    }
                } else {
                    splashAd.destroy();
                }
            } else {
                splashAd.destroy();
            }
        }

        /**
         * Walks forward past failed slots. With position 1 failed and position 2 cached, a failure
         * at 0 moves to 1, finds it failed, moves to 2 and shows it. A position that is neither
         * cached nor failed stops the walk until that loader reports.
         */
        public final void tryNextPosition() {
            ++currentPosition;

            if (adCache.get(currentPosition) != null) {
                showAd();
            } else if (failedPositions.contains(currentPosition)) {
                tryNextPosition();
            }
        }

        public final void showAd() {
            if (finished == false) {
                // finished is checked again inside the lock on SplashLoadLock.class, so only one
                // caller sets it and picks the ad.
                synchronized (SplashLoadLock.class) {
                    if (finished == false) {
                        finished = true;

                        SplashAd ad = adCache.get(currentPosition);
                        currentAd = ad;

                        // notifyLoaded is skipped when nothing is cached at currentPosition, but
                        // notifyReady below still runs with that ad.
                        if (listenerAdapter != null && ad != null) {
                            BaseSplashLoader.this.notifyLoaded(((ListenerAdapter) listenerAdapter).listener, ad);
                        }

                        try {
                            BaseSplashLoader.this.notifyReady(ad);

                            // Only one splash is shown, so every other cached ad is destroyed.
                            for (int i = 0, size = adCache.size(); i < size; ++i) {
                                // 缓存中不需要显示的缓存列表中的AD处理掉。
                                int key = adCache.keyAt(i);
                                if (key != currentPosition) {
                                    SplashAd cachedAd = adCache.get(key);

                                    if (cachedAd != null && cachedAd != ad) {
                                        cachedAd.destroy();
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

        public final void notifyAdDismissed() {
            // Close is reported only for the shown position in the current group, and only once.
            if (group == groupIndex) {
                if (listenerAdapter != null) {
                    if (position == currentPosition && !notified) {
                        notified = true;

                        // 请求关闭/跳过时直接关闭。
                        BaseSplashLoader.this.notifyClosed(((ListenerAdapter) listenerAdapter).listener);
                    }
                }
            }
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            if (listenerAdapter != null) {
                BaseSplashLoader.this.notifyCountdown(((ListenerAdapter) listenerAdapter).listener, millisUntilFinished);
            }
        }

        @Override
        public void onAdClicked() {
            if (group == groupIndex) {
                if (listenerAdapter != null) {
                    if (position == currentPosition) {
                        // Recording and tracking always happen. The listener hears of the click
                        // only when isConfigEnabled returns true.
                        boolean isEnabled = PluginHelper.isConfigEnabled(adData);
                        PluginHelper.recordClick(adParams, adData);
                        PluginHelper.trackEvent(activity, 3000, adData);

                        if (isEnabled) {
                            BaseSplashLoader.this.notifyClicked(((ListenerAdapter) listenerAdapter).listener);
                        }
                    }
                }
            }
        }

        @Override
        public void onAdClosed() {
            notifyAdDismissed();
        }

        @Override
        public void onAdDismiss() {
            // When scheduleSplashTimeout returns true, no close is reported here; otherwise the
            // end of the ad is reported as a close right away.
            if (!PluginHelper.scheduleSplashTimeout(adData, currentAd, adParams)) {
                notifyAdDismissed();
            }
        }

        @Override
        public void onAdShow() {
            // Show tracking (event 2000) is sent for any position in the current group, but only
            // the current position reaches the listener.
            if (group == groupIndex) {
                PluginHelper.trackEvent(activity, 2000, adData);

                if (listenerAdapter != null) {
                    if (position == currentPosition) {
                        BaseSplashLoader.this.notifyShown(((ListenerAdapter) listenerAdapter).listener);
                    }
                }
            }
        }

        @Override
        public void onAdSkip() {
            notifyAdDismissed();
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (group == groupIndex && position == currentPosition) {
                PluginHelper.trackEvent(activity, 4000, adData);
            }
        }

        @Override
        public void onError(int origin, int errCode, String errMsg) {
            handler.removeCallbacksAndMessages(null);

            // The matcher records every error, including timeouts and errors from stale groups.
            if (matcher != null) {
                matcher.recordError(origin, errCode, errMsg);
            }

            if (group == groupIndex) {
                // When isErrorOfChosenAd holds, the error goes to the helper; the position is neither
                // marked failed nor advanced.
                if (PluginHelper.isErrorOfChosenAd(activity, position, currentPosition, currentAd != null, adData)) {
                    PluginHelper.notifyError(activity, adData, listener, errCode, errMsg, matcher);
                } else if (!handled) {
                    handled = true;

                    if (finished == false) {
                        boolean doNext = false;
                        failedPositions.add(position);
                        PluginHelper.trackFailure(activity, 7000, adData, String.valueOf(errCode), errMsg);

                        // Only a failure at the awaited position moves the pointer; a failure at a
                        // later position is just remembered.
                        if (currentPosition == position) {
                            tryNextPosition();
                        }

                        // Once every started loader in the group has failed, the next group loads.
                        // For example, with pendingCount 3, the third distinct failure triggers
                        // it.
                        if (failedPositions.size() == pendingCount) {
                            doNext = true;
                        }

                        if (doNext) {
                            ++groupIndex;
                            loadNextGroup();
                        }
                    }
                }
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (group == groupIndex && position == currentPosition) {
                PluginHelper.trackEvent(activity, 5000, adData);
            }
        }

        /**
         * A timeout is reported with the entry's platform number as its origin.
         */
        @Override
        public void run() {
            // 加载超时。
            onError(adData.platform, -2006002, "time out");
        }
    }

    /**
     * 向外的监听器封装。
     */
    public class ListenerAdapter implements CommonListener {
        /**
         * The caller's listener as given to the loader; callbacks read it back to pass to the
         * notify methods.
         */
        public final L listener;

        public ListenerAdapter(L listener) {
            this.listener = listener;
        }

        @Override
        public void onError(int adType, int errorCode, String errorMsg) {
            // The ad type and error values pass through unchanged.
            notifyError(listener, adType, errorCode, errorMsg);
        }
    }
}
