package com.pelvavik.plugin;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 组件全局数据/变量。
 */
public class PluginGlobals {
    public static String userAgent;
    public static Context appContext;
    /**
     * With zero core threads and a hand-off queue, each task that finds no idle worker gets a new
     * one, so a blocking task stalls no other. Workers exit after 60 s idle.
     */
    public static ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());
    public static ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    public static boolean initialized = false;

    /**
     * Only the first call takes effect. The application context is kept rather than the one passed
     * in.
     */
    public static void init(Context context) {
        if (initialized == false) {
            appContext = context.getApplicationContext();
            ContextInitializer.init(appContext);
            initialized = true;
        }
    }

}
