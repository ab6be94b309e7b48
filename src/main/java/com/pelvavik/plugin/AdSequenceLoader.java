/*
 * Loads notice ads one group at a time and shows at most one ad, keeping the order of ads inside a
 * group. onResult starts the first group, and loadNext resets the per-group state and calls
 * loadGroup. loadGroup starts an AdLoadTask with a main-thread timeout for each eligible config.
 * Each task puts its ad into loadedAds or its index into failedIndexes. An ad is shown only when
 * currentIndex reaches its index, so a failure moves currentIndex on. When every started task in a
 * group fails, groupIndex moves on; after the last group, fallbackLoader gets a chance before the
 * listener gets an error.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.pelvavik.fusionsdk.ads.notice.NoticeAd;
import com.pelvavik.fusionsdk.ads.notice.NoticeAdListener;

import java.util.ArrayList;
import java.util.List;

public class AdSequenceLoader implements LoadListener {

    public final Activity activity;
    /**
     * Must be set by onResult before loadNext runs; loadNext reads its size to decide between
     * loading a group and falling back.
     */
    public List<List<AdConfig>> adGroups;
    public int currentIndex;//当前组内待展示的广告索引
    public int groupIndex;//当前正在加载的组索引
    public int loadedInGroup;//当前组已发起加载的单元数量
    public boolean shown;//广告已回调展示后为true
    public final NoticeAdListener listener;
    /**
     * Keyed by a task's adIndex within the current group; loadNext clears it for each new group.
     */
    public final SparseArray<NoticeAd> loadedAds = new SparseArray<>();
    /**
     * Holds adIndexes whose load failed or timed out in the current group; its size is compared
     * with loadedInGroup to detect a fully failed group.
     */
    public final List<Integer> failedIndexes = new ArrayList<>();
    public final FallbackLoader fallbackLoader= new FallbackLoader();

    public AdSequenceLoader(Activity activity, NoticeAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.shown = false;
    }


    /**
     * One task per started config, acting as both the SDK callback and the timeout Runnable. It
     * captures the group index at creation, so callbacks arriving after the loader has moved to
     * another group can be recognised as stale.
     */
    public class AdLoadTask implements AdLoadCallback, Runnable {
        public final int groupIndex; //广告组索引
        public final int adIndex;//广告索引
        public final AdConfig config;//广告配置信息
        public final Handler handler;//用于主线程消息循环
        /**
         * Makes only the first outcome count, whether load, error or timeout.
         */
        public boolean reported; // 是否已经上报结果（加载成功或失败）
        public AdLoadTask(int groupIndex, int adIndex, AdConfig config) {
            this.groupIndex = groupIndex;
            this.adIndex = adIndex;
            this.config = config;
            this.handler = new Handler(Looper.getMainLooper());
            this.reported = false;
        }
        @Override
        public void onAdLoaded(NoticeAd ad) {
            // Each task owns its Handler, so this cancels only this task's pending timeout, which
            // would otherwise report a failure for an ad that loaded.
            handler.removeCallbacksAndMessages(null);
            // An ad for a superseded group, a second one, or one after another was shown is
            // destroyed so it is not kept.
            if (groupIndex == AdSequenceLoader.this.groupIndex && !reported && !shown) {
                reported = true;
                loadedAds.put(adIndex, ad);
                PluginHelper.trackEvent(activity, 1, config);
                // Example: ad 1 loads while ad 0 is still pending, so it is stored only. If ad 0
                // then loads, ad 0 is shown and ad 1 is destroyed; if ad 0 fails instead,
                // showIfCurrent reaches index 1 and shows it.
                if (currentIndex == adIndex) {
                    showAndDestroyOthers();
                }
            } else {
                ad.destroy();
            }
        }

        @Override
        public void onError(int type, int code, String msg) {
            handler.removeCallbacksAndMessages(null);
            if (fallbackLoader != null) {
                // Runs before the group check, so the fallback loader hears every error, including
                // stale-group errors and timeouts.
                fallbackLoader.onError(type, code, msg);//通知兜底加载器
            }
            if (groupIndex == AdSequenceLoader.this.groupIndex) {//确保回调发生在当前组内才做处理
                if (!reported) {
                    reported = true;
                    if (!shown) {//若已展示直接忽略
                        failedIndexes.add(adIndex);//当前错误索引加入失败队列
                        PluginHelper.trackFailure(activity, 7000, config, String.valueOf(code), msg);
                        if (currentIndex == adIndex) {
                            showIfCurrent();//展示单元内等待呈现的广告
                        }
                        // 失败数量等于本组加载数量时加载下一个广告组
                        if (failedIndexes.size() == loadedInGroup) {
                            // Example: three tasks started; the third failure makes the size 3
                            // equal loadedInGroup 3. Incrementing groupIndex also turns later
                            // callbacks from this group into stale ones.
                            AdSequenceLoader.this.groupIndex++;
                            loadNext();//加载下一个广告组
                        }
                    }
                }
            }
        }

        @Override
        public void run() {
            // Takes the same path as an SDK failure; if the ad arrives afterwards, reported is
            // already true, so onAdLoaded destroys it.
            onError(config.adType, -2013002, AdErrorCode.SDK_REQUEST_TIME_OUT.message);//超时按加载失败处理
        }

        /**
         * 展示广告
         */
        public final void showAndDestroyOthers() {
            try {
                // Set first so that tasks finishing later destroy their ads instead of storing
                // them; it stays true even if a later step throws.
                shown = true;
                NoticeAd shownAd = null;
                if (listener != null) {
                    shownAd=loadedAds.get(currentIndex);
                    listener.onNoticeAdLoad(shownAd);
                    // The report names the shown ad's own config, not this task's.
                    CommonAdData adData = ((AdDataProvider) shownAd).getAdData();
                    //保存加载回来的广告数据
                    AdCacheManager.getInstance().saveAd(activity, adData);
                    PluginHelper.dispatchEvent(new Object[]{activity, ((NoticeAdBase) shownAd).adConfig, ((ReportableAdData) adData).getReportData(), 5});
                }
                // Destroys every other ad loaded in this group and keeps only the one at
                // currentIndex.
                int size = loadedAds.size();
                for (int i = 0; i < size; i++) {
                    int key = loadedAds.keyAt(i);
                    if (key != currentIndex) {
                        NoticeAd item = loadedAds.get(key);
                        if (item != null && item != shownAd) {
                            //其他广告释放
                            item.destroy();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * 前进到下一个待展示的广告
         */
        public final void showIfCurrent() {
            // Example: indexes 0 and 1 failed, 2 loaded; a failure at 0 moves currentIndex to 1,
            // which recurses to 2, which is shown. If the next index is still loading, nothing
            // happens here; that task's own callback shows it, because currentIndex then equals
            // its index.
            currentIndex++;
            if (loadedAds.get(currentIndex) != null) {
                showAndDestroyOthers();
            } else if (failedIndexes.contains(currentIndex)) {
                showIfCurrent();//递归 继续判断下个单元广告信息
            }
        }

    }


    @Override
    public void onResult(List<List<AdConfig>> groups) {
        // Restarts from the first group each time a new list of groups arrives.
        groupIndex = 0;
        adGroups = groups;
        loadNext();
    }


    @Override
    public void onFailure(int code, String msg) {
        if (listener != null) {
            // A failure to get the groups is reported with type 0, before any group is tried.
            listener.onError(0, code, msg);
        }
    }

    /**
     * 加载下一组广告数据
     */
    public final void loadNext() {
        try {
            if (groupIndex < adGroups.size()) {
                List<AdConfig> group = adGroups.get(groupIndex);
                loadedInGroup = 0;
                // Resets per-group counters before any task starts, so callbacks compare against
                // this group's values.
                currentIndex = 0;//重置即将展示的索引
                loadedAds.clear();//加载新组则先清空已加载广告图
                failedIndexes.clear();
                loadGroup(group);// 执行加载广告单元
            } else {
                // The no-match error goes out only when there is a listener and the fallback
                // loader declines by returning false.
                if (listener != null && (fallbackLoader == null || !fallbackLoader.tryLoad(activity, listener, adGroups))) {
                    listener.onError(0, -2013001, AdErrorCode.SDK_NO_AD_MATCH.message);// 没有匹配的广告策略
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 加载某一组广告数据
     */
    public final void loadGroup(List<AdConfig> group) {
        int size = group.size();//广告加载单元可能包含多个广告配置
        for (int i = 0; i < size; i++) {
            AdConfig config = group.get(i);//单个广告配置信息
            // Only platform 12 with adType 1 is loaded. Other configs are neither started nor
            // failed, so tasks are numbered by loadedInGroup to leave no gap in the indexes.
            if (config.platform == 12 && config.adType == 1) {
                // The index is taken before the increment. Example: configs A(12,1), B(other),
                // C(12,1) give A index 0 and C index 1, with loadedInGroup 2.
                AdLoadTask task = new AdLoadTask(groupIndex, loadedInGroup, config);
                AbstractAdLoader<AdLoadCallback> loader = new NoticeAdLoader(activity, config, task);
                // Posted before load() so that a callback made during load() still finds and
                // cancels it; the delay is config.timeout in milliseconds.
                task.handler.postDelayed(task, task.config.timeout);
                loadedInGroup++;
                loader.load();
            }
        }
        // A group with no eligible configs starts no tasks and would never report, so the next
        // group is tried at once.
        if (loadedInGroup <= 0) {//本组没有可加载的广告时，加载新组广告
            groupIndex++;
            loadNext();//加载下一个广告组
        }
    }

}
