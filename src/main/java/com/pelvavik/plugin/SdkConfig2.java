/*
 * Holds process-wide static SDK settings and runs a throttled background collection of device
 * information. The setters keep the first accepted value unless told otherwise. reportDeviceInfo
 * builds a DeviceInfoCollector on a single worker thread and stores its basic JSON in
 * deviceInfoJson and in CacheStore. The two-argument DeviceInfoCollector constructor reads those
 * values back later.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.pelvavik.fusionsdk.controller.CustomController;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SdkConfig2 {

    public static Context appContext;
    public static String userIdentifier;
    public static String appId;
    public static CustomController customController;
    public static String appSecret;
    public static String deviceInfoJson;
    public static boolean initialized;
    /**
     * Starts at -1 so the first report always passes the five-minute check.
     */
    public static long lastReportTime = -1;

    public static ExecutorService reportExecutor = Executors.newSingleThreadExecutor();

    public static void init(Context context) {
        // Only the first non-null context is kept, stored as its application context.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void setCustomController(CustomController custom) {
        // First non-null controller wins, and later calls are ignored.
        if (custom != null && customController == null) {
            customController = custom;
        }
    }

    public static void setUserId(String id, boolean force) {
        // An empty id never changes the value. A non-empty id is taken when none is set, or when
        // force is true.
        if (userIdentifier == null && !TextUtils.isEmpty(id) || force && !TextUtils.isEmpty(id)) {
            userIdentifier = id;
        }
    }

    public static void reportDeviceInfo(Context context) {
        if (context != null) {
            if (reportExecutor == null) {
                reportExecutor = Executors.newSingleThreadExecutor();
            }
            long now = System.currentTimeMillis();
            // Runs at most once per 300000 ms: a call 299999 ms after the last accepted one
            // returns, and a call at 300000 ms proceeds. The timestamp is updated before the task
            // runs, so a failing collection still blocks retries for that window.
            if (now - lastReportTime < 5 * 60 * 1000) {
                return;
            }
            lastReportTime = now;
            final Context appCtx = context.getApplicationContext();
            reportExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The one-argument constructor does not call reportDeviceInfo, so this
                        // task does not trigger another report.
                        String raw = new DeviceInfoCollector(appCtx).toBasicJson().toString();
                        if (!TextUtils.isEmpty(raw)) {
                            try {
                                deviceInfoJson = raw;
                            } catch (Exception e) {
                            }
                            CacheStore.save(appCtx, raw);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public static void reset() {
    }
}
