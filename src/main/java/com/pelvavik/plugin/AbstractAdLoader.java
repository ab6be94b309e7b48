/*
 * Base class for ad loaders. The constructor turns the loader off when any listed conflicting
 * package is installed. load() runs the subclass's doLoad() and turns any throwable into a delayed
 * onError on the listener, tagged with getType().
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

public abstract class AbstractAdLoader<T extends CommonListener> implements AdLoadable{

    public AdCallback callback;

    /**
     * Stays true when adConfig.conflictPackages is null; otherwise it is true only if none of the
     * listed packages was found.
     */
    public boolean noConflict = true;

    /**
     * Bound to the main looper, so the error report posted by load() runs on the UI thread
     * whichever thread called load().
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoadState loadState = LoadState.NONE;

    public int attemptCount = 0;

    public AdConfig adConfig;

    public Activity activity;

    public T listener;

    public AbstractAdLoader(Activity activity, AdConfig config, T listener) {
        this.adConfig = config;
        this.activity = activity;
        this.listener = listener;

        List<String> pkgNames = config.conflictPackages;
        if (pkgNames != null) {
            // the loader is disabled when one of the listed packages is installed
            boolean installed = false;
            try {
                for (int i = 0; i < pkgNames.size(); i++) {
                    String pkgName = pkgNames.get(i);
                    boolean found = false;
                    try {
                        // getPackageInfo throws for a package that is not installed, which leaves
                        // found false; the first package that resolves ends the scan.
                        activity.getPackageManager().getPackageInfo(pkgName, 0);
                        found = true;
                    } catch (Exception e) {
                    }
                    if (found) {
                        installed = true;
                        break;
                    }
                }
            } catch (Exception e) {
            }
            noConflict = !installed;
            // A conflict also clears adConfig.enabled, so code that reads the config sees this
            // source as disabled.
            if (this.noConflict == false) {
                if (this.adConfig != null) {
                    this.adConfig.enabled = false;
                }
            }
        }
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public AdConfig getAdConfig(){
        return adConfig;
    }

    @Override
    public boolean isError() {
        return loadState == LoadState.ERROR;
    }

    @Override
    public void load() {
        try{
            doLoad();
        }catch (final Throwable t){
            if(mainHandler!=null){
                // Clearing every pending message first leaves at most one error report queued, so
                // two quick failing loads produce one onError carrying the later throwable.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener!=null && t!=null){
                            listener.onError(getType(),AdErrorCode.AD_LOAD_THROW_ERROR.code,t.getMessage());
                        }
                    }
                },500L);
            }
        }

    }

    @Override
    public void destroy() {

    }

    public int getType(){
        // The type reported with thrown errors: getAdType() unless a subclass overrides this.
        return getAdType();
    }

    /**
     * The ad network type of this loader; 0 unless a subclass overrides it.
     */
    public int getAdType(){
        return 0;
    }

    public abstract void  doLoad();

    public enum LoadState {
        NONE,
        SUCCESS,
        ERROR
    }
}
