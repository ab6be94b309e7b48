package com.pelvavik.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a slot's groups in order. loadAd starts one AdRequest per accepted config of the group;
 * the lowest index that has not failed gets its list delivered. When every request of a group
 * fails the next group loads; past the last group the listener gets getAdType() "no ad match".
 */
public abstract class AdLoaderBase<A, L extends CommonListener> implements LoadListener {

    public final Activity activity;
    public final L listener;
    public List<List<AdConfig>> groups;
    /** The group loading now, the requests it started, and the index that may be delivered. */
    public int currentGroup, requestCount, currentIndex;
    /** Set once a list is delivered; later results of the group are destroyed. */
    public boolean stopped;
    public final SparseArray<List<A>> groupResults = new SparseArray<>();
    public final List<Integer> failedIndexes = new ArrayList<>();

    public AdLoaderBase(Activity activity, L listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Starts a request for the config if this loader accepts it. */
    public abstract void loadAd(AdConfig spec);

    /** The error code of the final miss. */
    public abstract int getAdType();

    @Override
    public void onResult(List<List<AdConfig>> groups) {
        currentGroup = 0;
        this.groups = groups;
        loadNextGroup();
    }

    @Override
    public void onFailure(int code, String message) {
        if (listener != null) {
            listener.onError(0, code, message);
        }
    }

    public final void loadNextGroup() {
        if (currentGroup < groups.size()) {
            requestCount = 0;
            currentIndex = 0;
            stopped = false;
            groupResults.clear();
            failedIndexes.clear();
            for (AdConfig spec : groups.get(currentGroup)) {
                loadAd(spec);
            }
            // No accepted config means no callback will come, so the next group starts now.
            if (requestCount <= 0) {
                currentGroup++;
                loadNextGroup();
            }
        } else if (listener != null) {
            listener.onError(0, getAdType(), "no ad match");
        }
    }

    /**
     * One load of one config: it keeps the group and index it was started with, and its own
     * timeout, which reports getAdType() as an error.
     */
    public abstract class AdRequest implements CommonListener, Runnable {
        public final int groupIndex, adIndex;
        public final AdConfig spec;
        public final Handler handler = new Handler(Looper.getMainLooper());
        /** Set by the first result of this request, success or failure. */
        public boolean finished;

        public AdRequest(int groupIndex, int adIndex, AdConfig spec) {
            this.groupIndex = groupIndex;
            this.adIndex = adIndex;
            this.spec = spec;
        }

        /** Arms the timeout (ms). */
        public void begin() {
            handler.postDelayed(this, spec.timeout);
        }

        @Override
        public void run() {
            onError(spec.sdkType, getAdType(), "time out");
        }

        /**
         * Records a failure once; the current index moves past failed ones, and when every
         * request of the group failed the next group loads.
         */
        public final void reportError(int type, int code, String message) {
            handler.removeCallbacksAndMessages(null);
            if (groupIndex == currentGroup && !finished) {
                finished = true;
                if (!stopped) {
                    failedIndexes.add(adIndex);
                    PluginHelper.trackFailure(activity, 7000, spec, String.valueOf(code), message);
                    if (adIndex == currentIndex) {
                        skipFailed();
                    }
                    if (failedIndexes.size() == requestCount) {
                        currentGroup++;
                        loadNextGroup();
                    }
                }
            }
        }

        public final void skipFailed() {
            currentIndex++;
            if (groupResults.get(currentIndex) != null) {
                notifyLoaded();
            } else if (failedIndexes.contains(currentIndex)) {
                skipFailed();
            }
        }

        /** Delivers the current index's list; later results of the group are destroyed. */
        public final void notifyLoaded() {
            stopped = true;
            onAllLoaded();
        }

        public abstract void onAdsLoaded(List<A> ads);

        public abstract void onAllLoaded();

        public abstract void onAdClicked(A ad, View view);

        public abstract void onAdShown(A ad);

        public abstract void onRenderSuccess(A ad);

        public abstract void onVideoLoad(A ad);

        public abstract void onVideoError(A ad, int code, String message);

        public abstract void onVideoStart(A ad);

        public abstract void onVideoIdle(A ad);

        public abstract void onVideoPaused(A ad);

        public abstract void onVideoContinue(A ad);

        public abstract void onVideoComplete(A ad);

        /** The timeout's error code. */
        public abstract int getAdType();
    }
}
