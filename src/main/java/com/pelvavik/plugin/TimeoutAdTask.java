/*
 * Abstract loader that doubles as a timeout check to schedule as a Runnable. When run, it reports
 * a "time out " error with errorCode, which is -1 unless setErrorCode changed it, but only if
 * loading has not succeeded and no error is already recorded.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.List;

public abstract class TimeoutAdTask<T extends CommonListener, R> extends AbstractAdLoader<T> implements Runnable {
    public final List<R> items = new ArrayList<R>();
    public boolean loaded = false;
    public int errorCode = -1;

    public TimeoutAdTask(Activity activity, AdConfig adConfig, T listener) {
        super(activity, adConfig, listener);
    }

    public void setErrorCode(int code) {
        errorCode = code;
    }


    @Override
    public void run() {
        boolean succeeded = loadState == AbstractAdLoader.LoadState.SUCCESS;
        // Nothing is reported if the load succeeded, an error was already recorded or there is no
        // listener, so a late run does not send a second error.
        if (!succeeded && !isError() && listener != null) {// 超时处理
            listener.onError(getAdType(), errorCode, "time out ");
        }
    }
}
