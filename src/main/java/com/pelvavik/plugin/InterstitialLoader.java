/*
 * Loads interstitial ads group by group in priority order and hands one of them to the caller's
 * listener. onResult stores the groups and starts group 0, and loadGroup builds one loader and one
 * LoadTask per supported config, each task carrying its slot number and a timeout. Tasks report
 * back through onAdLoaded and onError, which share a preferred-slot pointer. An ad is dispatched
 * only when it fills the preferred slot, a failure of that slot moves the pointer on, and once
 * every task in the group has failed the next group starts. When the groups run out, the fallback
 * loader gets a turn before a -2002001 error.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

public class InterstitialLoader implements LoadListener {

    public final Activity activity;
    public final InterstitialAdListener listener;
    /**
     * pendingCount counts the tasks created in the current group and doubles as the next slot
     * number; adIndex is the slot currently allowed to be delivered, starting at 0.
     */
    public int pendingCount, adIndex;
    /**
     * Set once an ad is dispatched; after that, later loads are destroyed and later errors are no
     * longer recorded. Nothing in this class resets it.
     */
    public boolean stopped;
    /**
     * Loaded ads are keyed by slot and held here until the preferred slot is decided.
     */
    public final SparseArray<InterstitialAd> loadedAds = new SparseArray<>();
    /**
     * Holds the slots that failed in the current group; once its size equals pendingCount, the
     * group is exhausted.
     */
    public final List<Integer> failedIndexes = new ArrayList<>();
    public List<List<AdConfig>> adGroups;
    public int groupIndex;
    public final FallbackLoader fallbackLoader = new FallbackLoader();
    public InterstitialAd currentAd = null;

    public InterstitialLoader(Activity activity, InterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        stopped = false;
    }

    public final void loadNextGroup() {
        try {
            if (groupIndex < adGroups.size()) {
                List<AdConfig> configs = adGroups.get(groupIndex);
                // Resets the per-group state so slot numbers restart at 0 for each group.
                pendingCount = 0;
                adIndex = 0;
                loadedAds.clear();
                failedIndexes.clear();
                loadGroup(configs);
            } else {
                // Past the last group, the fallback loader may take over; only when tryLoad
                // declines does the listener get -2002001.
                if (listener != null && (fallbackLoader == null || !fallbackLoader.tryLoad(activity, listener, adGroups))) {
                    listener.onError(0, -2002001, "no ad match");
                }
            }
        }
catch (Throwable e){}
    }

    public final void loadGroup(List<AdConfig> adConfigs) {
        // Only configs that match a case get a task; unmatched ones add nothing to pendingCount.
        for (AdConfig config : adConfigs) {
            AbstractAdLoader<?> loader = null;
            // adClass and adType pick the loader; adStyle 6 picks the full-screen variant
            if (config.adClass == 2) {
                switch (config.adType) {
                    case 1:
                        AdHandle task1 = createTask(config);
                        loader = new InterstitialAdapter1(activity, config, task1);
                        // Only these loaders (adType 1 and 3 under class 2, and classes 5 and 6)
                        // are bound to their task as callback, so download events are tracked only
                        // for them.
                        bindDownloadCallback(loader, task1);
                        break;
                    case 2:
                        if (config.adStyle == 6) {
                            loader = new FullScreenAdapter2(activity, config, createTask(config));
                            break;
                        }
                        loader = new InterstitialAdLoader(activity, config, createTask(config));
                        break;
                    case 3:
                        AdHandle task3 = createTask(config);
                        if (config.adStyle == 6) {
                            loader = new FullScreenVideoAd2(activity, config, task3);
                        } else {
                            loader = new InterstitialAdapter3(activity, config, task3);
                        }
                        bindDownloadCallback(loader, task3);
                        break;
                    case 8:
                        loader = new InterstitialAdapter8(activity, config, createTask(config));
                        break;
                    case 10:
                        loader = new InterstitialAdapter10(activity, config, createTask(config));
                        break;
                    case 12:
                        loader = new InterstitialAdAdapter(activity, config, createTask(config));
                        break;
                    case 14:
                        loader = new InterstitialAdapter14(activity, config, createTask(config));
                        break;
                    case 15:
                        loader = new InterstitialAdAdapter2(activity, config, createTask(config));
                        break;
                    case 17:
                        loader = new InterstitialAdapter17(activity, config, createTask(config));
                        break;
                    case 18:
                        if (config.adStyle == 6) {
                            loader = new FullScreenAdapter18(activity, config, createTask(config));
                            break;
                        }
                        loader = new InterstitialAdView(activity, config, createTask(config));
                        break;
                }
            } else if (config.adClass == 6) {
                AdHandle task = createTask(config);
                loader = new InterstitialAdapter1(activity, config, task);
                bindDownloadCallback(loader, task);
            } else if (config.adClass == 5) {
                AdHandle task = createTask(config);
                loader = new InterstitialAdapter1(activity, config, task);
                bindDownloadCallback(loader, task);
            }
             if (loader != null) {
                loader.load();
            }
        }
        // If no config produced a task, nothing will call back, so the next group is tried at
        // once; for example, a group whose only config is class 2 with adType 4 is skipped.
        if (pendingCount <= 0) {
            groupIndex++;
            loadNextGroup();
        }
    }

    public final AdHandle createTask(AdConfig config) {
        // The slot number is pendingCount before the increment, so slots run 0, 1, 2 in config
        // order.
        LoadTask task = new LoadTask(groupIndex, pendingCount, config);
        // the task reports a timeout error unless the ad answers first
        task.handler.postDelayed(task, task.spec.timeout);
        pendingCount++;
        return task;
    }

    public class LoadTask implements AdHandle, AdCallback, Runnable {
        public final int groupIndex, adIndex;
        public final AdConfig spec;
        /**
         * Each task owns its own Handler on the main looper, so the timeout runs on the main
         * thread and clearing this handler cancels only this task's timeout.
         */
        public final Handler handler;

        public LoadTask(int groupIndex, int adIndex, AdConfig spec) {
            this.groupIndex = groupIndex;
            this.adIndex = adIndex;
            this.spec = spec;
            this.handler = new Handler(Looper.getMainLooper());
        }

        /**
         * Guards against a second outcome for the same task, such as an error arriving after a
         * load.
         */
        public boolean finished = false;

        /**
         * An ad is stored only if it belongs to the current group, is this task's first outcome
         * and nothing has been dispatched yet; otherwise it is destroyed. For example, with slots
         * 0, 1 and 2, slot 1 loads first and waits in loadedAds until slot 0 fails; skipIfNotReady
         * then dispatches it, and a later slot 2 ad is destroyed because stopped is set.
         */
        public void onAdLoaded(InterstitialAd interstitialAd) {
            this.handler.removeCallbacksAndMessages(null);
            if (this.groupIndex == InterstitialLoader.this.groupIndex) {
                if (!finished) {
                    finished = true;
                    if (!InterstitialLoader.this.stopped) {
                        loadedAds.put(this.adIndex, interstitialAd);
                        PluginHelper.trackEvent(InterstitialLoader.this.activity, 1, spec);
                        if (this.adIndex == InterstitialLoader.this.adIndex) {
                            dispatchLoaded();
                        }
                    } else {
                        interstitialAd.destroy();
                    }
                } else {
                    interstitialAd.destroy();
                }
            } else {
                interstitialAd.destroy();
            }
        }

        /**
         * Delivers the ad in the preferred slot and destroys every other stored ad. With a null
         * listener nothing is delivered, yet the other ads are still destroyed.
         */
        public final void dispatchLoaded() {
            try {
                InterstitialLoader.this.stopped = true;
                InterstitialAd mainAd = null;
                if (listener != null) {
                    mainAd = loadedAds.get(InterstitialLoader.this.adIndex);
                    InterstitialLoader.this.currentAd = mainAd;
                    listener.onInterstitialAdLoad(mainAd);
                }
                int size = loadedAds.size();
                for (int index = 0; index < size; index++) {
                    int key = loadedAds.keyAt(index);
                    if (key != InterstitialLoader.this.adIndex) {
                        InterstitialAd otherAd = loadedAds.get(key);
                        if (otherAd != null && mainAd != otherAd) {
                            otherAd.destroy();
                        }
                    }
                }
            }
            catch (Exception e){

            }
        }


        /**
         * Clicks are tracked for any slot of the current group, but forwarded only for the
         * preferred slot and only when isConfigEnabled allows it.
         */
        public void onClick() {
            if (this.groupIndex == InterstitialLoader.this.groupIndex) {
                boolean clickEnabled = PluginHelper.isConfigEnabled(spec);
                PluginHelper.trackEvent(activity, 3000, spec);
                if (InterstitialLoader.this.listener != null && this.adIndex == InterstitialLoader.this.adIndex && clickEnabled) {
                    InterstitialLoader.this.listener.onAdClicked();
                }
            }
        }

        public void onClose() {
            if (this.groupIndex == InterstitialLoader.this.groupIndex && InterstitialLoader.this.listener != null && this.adIndex == InterstitialLoader.this.adIndex) {
                InterstitialLoader.this.listener.onAdClosed();
            }
        }

        /**
         * Shows are tracked for any slot in the current group; only the preferred slot reaches
         * onAdShow.
         */
        public void onShow() {
            if (this.groupIndex == InterstitialLoader.this.groupIndex) {
                PluginHelper.trackEvent(activity, 2000, spec);
                if (InterstitialLoader.this.listener != null && this.adIndex == InterstitialLoader.this.adIndex) {
                    InterstitialLoader.this.listener.onAdShow();
                }
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            // Tracked only for the preferred slot of the current group.
            if (this.groupIndex == InterstitialLoader.this.groupIndex && this.adIndex == InterstitialLoader.this.adIndex) {
                PluginHelper.trackEvent(activity, 4000, spec);
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (this.groupIndex == InterstitialLoader.this.groupIndex && this.adIndex == InterstitialLoader.this.adIndex) {
                PluginHelper.trackEvent(activity, 5000, spec);
            }
        }

        /**
         * This timeout path fires only if neither onAdLoaded nor onError removed the posted
         * callback first.
         */
        @Override
        public void run() {
            onError(spec.adType, -2002002, "time out");
        }

        @Override
        public void onError(int adType, int code, String message) {
            this.handler.removeCallbacksAndMessages(null);
            // The fallback loader sees every error, including errors from earlier groups, before
            // the group check filters them.
            if (fallbackLoader != null) {
                fallbackLoader.onError(adType, code, message);
            }
            // When isErrorOfChosenAd holds, the error goes to notifyError and the task is not recorded
            // in failedIndexes.
            if (this.groupIndex == InterstitialLoader.this.groupIndex) {
                boolean isSameGroup = PluginHelper.isErrorOfChosenAd(InterstitialLoader.this.activity, this.adIndex, InterstitialLoader.this.adIndex, InterstitialLoader.this.currentAd != null, spec);
                if (isSameGroup) {
                    PluginHelper.notifyError(InterstitialLoader.this.activity, spec, InterstitialLoader.this.listener, code, message, fallbackLoader);
                } else {
                    if (!finished) {
                        finished = true;
                        if (!InterstitialLoader.this.stopped) {
                            failedIndexes.add(this.adIndex);
                            PluginHelper.trackFailure(InterstitialLoader.this.activity, 7000, spec, String.valueOf(code), message);
                            // A failure of the preferred slot moves the pointer on. For example,
                            // with pendingCount 3 and failures in the order 2, 0, 1: after slot 0
                            // fails adIndex becomes 1. After slot 1 fails adIndex becomes 2, which
                            // is already failed, so it moves to 3. The size of 3 then equals
                            // pendingCount, and the next group loads.
                            if (InterstitialLoader.this.adIndex == this.adIndex) {
                                skipIfNotReady();
                            }
                            int size = failedIndexes.size();
                            if (size == InterstitialLoader.this.pendingCount) {
                                InterstitialLoader.this.groupIndex++;
                                loadNextGroup();
                            }
                        }
                    }
                }
            }
        }

        /**
         * The recursion stops at the first slot that is neither failed nor loaded, where the
         * pointer waits; it can pass pendingCount when all slots have failed.
         */
        public final void skipIfNotReady() {
            InterstitialLoader.this.adIndex++;
            if (loadedAds.get(InterstitialLoader.this.adIndex) != null) {
                dispatchLoaded();
            } else if (failedIndexes.contains(InterstitialLoader.this.adIndex)) {
                skipIfNotReady();
            }
        }

    }

    @Override
    public void onResult(List<List<AdConfig>> adGroups) {
        // Each new result list restarts loading from group 0.
        groupIndex = 0;
        this.adGroups = adGroups;
        loadNextGroup();
    }

    @Override
    public void onFailure(int code, String message) {
        if (listener != null) {
            listener.onError(0, code, message);
        }
    }


    public final void bindDownloadCallback(AdLoadable loader, AdHandle task) {
        // Casts the loader so that the task, which implements AdCallback, becomes its callback;
        // any other combination is left unbound.
        if (task != null && loader != null && task instanceof AdCallback && loader instanceof AbstractAdLoader) {
            ((AbstractAdLoader<AdHandle>) loader).setCallback((AdCallback) task);
        }
    }
}
