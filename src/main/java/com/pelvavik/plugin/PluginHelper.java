package com.pelvavik.plugin;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Static helpers the plug-in's loaders share: tracking, config checks, request submission.
 */
public class PluginHelper {
    /** True once DeviceInfoCollector2 has installed the host's values as dataProvider. */
    public static boolean customProviderEnabled;
    /** The host's device values, for what a missing permission keeps the plug-in from reading. */
    public static DeviceInfoSource dataProvider;

    public static boolean canUseWifiState() {
        return isGranted(Manifest.permission.ACCESS_WIFI_STATE);
    }

    /** The IMEI: the data provider's when it holds the phone state back, else the device's (null without permission). */
    public static String getImei(Context context) {
        return customProviderEnabled && dataProvider != null && !dataProvider.canUsePhoneState() ? dataProvider.getImei() : DeviceInfo2.getImei(context);
    }

    /** The MAC address: the data provider's when it holds Wi-Fi back, else the device's. */
    public static String getMacAddress(Context context) {
        return MacAddressUtil.getMacAddress(context, DeviceInfo2.getMacAddress());
    }

    /** {longitude, latitude}, or an empty array when there is no location. */
    public static double[] getLocation(Context context) {
        double[] values = DeviceUtils.getLocationValues(context);
        return values == null ? new double[0] : new double[]{values[1], values[0]};
    }

    /** The host app's version name, or null before init or when it cannot be read. */
    public static String getVersionName() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads the screen brightness into snapshot; the trackers are the caller's and kept as they are. */
    public static void collectSensorData(Application app, boolean force, String event, JSONObject extra,
            EventTracker tracker, SessionTracker session, SettingsStore settings, SensorSnapshot snapshot) {
        try {
            snapshot.screenBrightness = String.valueOf(Settings.System.getInt(app.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS));
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts a report about a shown ad to the server's /report off the main thread. args: the
     * context, the ad config, the ad's report data and the event (5 shown). Nothing is sent
     * without a server address.
     */
    public static void dispatchEvent(Object[] args) {
        final String url = SdkConstants.serverUrl;
        AdConfig config = (AdConfig) args[1];
        if (url == null || config == null) {
            return;
        }
        final JSONObject body = new JSONObject();
        try {
            body.put("event", args[3]).put("platform", config.platform).put("slotId", config.slotId).put("data", args[2]);
        } catch (JSONException ignored) {
        }
        PluginGlobals.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new HttpRequester().post(url + "/report", body.toString());
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Posts a tracking event of an ad config to the server's /track off the main thread: 1 loaded,
     * 2000 shown, 2001 exposed, 3000 clicked, 3001 click position, 4000 downloaded, 5000
     * installed, 7000 failed. Nothing is sent without a server address.
     */
    public static void trackEvent(Context ctx, int event, AdConfig config) {
        trackFailure(ctx, event, config, null, null);
    }

    /**
     * trackEvent with the failure's code and message.
     */
    public static void trackFailure(Context ctx, int event, AdConfig config, String code, String message) {
        final String url = SdkConstants.serverUrl;
        if (url == null || config == null) {
            return;
        }
        final JSONObject body = new JSONObject();
        try {
            body.put("event", event).put("platform", config.platform).put("slotId", config.slotId)
                    .put("codeId", config.codeId).put("posId", config.posId).put("code", code).put("message", message);
        } catch (JSONException ignored) {
        }
        PluginGlobals.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new HttpRequester().post(url + "/track", body.toString());
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Whether the host may hear of a click on this config: true unless the config was turned off
     * (a conflicting package is installed).
     */
    public static boolean isConfigEnabled(AdConfig config) {
        return config == null || config.enabled;
    }

    /**
     * Tracks where the ad was touched for a click: event 3001 with the ViewHost's last touch.
     */
    public static void recordClick(AdParams params, AdConfig config) {
        ViewHost host = (ViewHost) params;
        trackFailure(null, 3001, config, host.touchX + "," + host.touchY, "click");
    }

    /**
     * True for an error of the ad already chosen for display (its position is the current one):
     * that is no load failure, so the waterfall does not move on.
     */
    public static boolean isErrorOfChosenAd(Context ctx, int position, int currentPosition, boolean hasCurrentAd, AdConfig config) {
        return hasCurrentAd && position == currentPosition;
    }

    /**
     * Hands an error of the displayed ad to the host's listener and tracks it as a failure.
     */
    public static void notifyError(Context ctx, AdConfig config, CommonListener listener,
                                   int code, String message, Object matcher) {
        trackFailure(ctx, 7000, config, String.valueOf(code), message);
        if (listener != null) {
            listener.onError(config.platform, code, message);
        }
    }

    /**
     * With the config's flags on, a splash its network dismissed stays up for its adapter's
     * timeoutMillis and is then closed through its listener. Returns whether that was scheduled.
     */
    public static boolean scheduleSplashTimeout(AdConfig config, SplashAd currentAd, AdParams params) {
        if (config == null || config.flags == null || !config.flags.isEnabled() || !(currentAd instanceof AdHostAware)) {
            return false;
        }
        final AdHostAware ad = (AdHostAware) currentAd;
        if (ad.timeoutMillis <= 0 || ad.listener == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ad.listener.onAdClosed();
            }
        }, ad.timeoutMillis);
        return true;
    }

    /**
     * The items (activity, config, views) of the ad of each type whose exposure is being reported.
     */
    public static final SparseArray<Object[]> adItems = new SparseArray<>();

    public static void putAdItems(int type, Object[] items) {
        adItems.put(type, items);
    }

    /**
     * Drops the items from adItems and clears them, so no activity or view is kept.
     */
    public static void releaseAdItems(Object[] items) {
        int index = adItems.indexOfValue(items);
        if (index >= 0) {
            adItems.removeAt(index);
        }
        Arrays.fill(items, null);
    }

    /** The config's network logo: a small placeholder image per network (union/TYPE.png); null when none. */
    public static Bitmap getUnionIcon(AdConfig config) {
        InputStream in = PluginHelper.class.getResourceAsStream("union/" + config.adType + ".png");
        return in == null ? null : BitmapFactory.decodeStream(in);
    }

    /** The host's name for the config's network (its adType). */
    public static NativeAd.UnionType getUnionType(AdConfig config) {
        switch (config.adType) {
            case 1: return NativeAd.UnionType.OWN;
            case 2: return NativeAd.UnionType.GDT;
            case 3: return NativeAd.UnionType.CSJ;
            case 8: return NativeAd.UnionType.BAIDU;
            case 10: return NativeAd.UnionType.KS;
            case 12: return NativeAd.UnionType.SIGMOB;
            case 13: return NativeAd.UnionType.IQIYI;
            case 14: return NativeAd.UnionType.JD;
            case 15: return NativeAd.UnionType.HUAWEI;
            case 17: return NativeAd.UnionType.YKY;
            case 18: return NativeAd.UnionType.GROMORE;
            default: return null;
        }
    }

    /**
     * The host's creative type (1 small image, 2 large image, 3 three images, 4 video, 0 unknown) of
     * a network's creative mode, given with the network type in the high byte. The own ads' modes
     * are already host types.
     */
    public static int toHostCreativeType(int value) {
        switch (value) {
            case 0x3000002: case 0x2000004: return 1;
            case 0x3000003: case 0x3000010: case 0x2000001: return 2;
            case 0x3000004: case 0x2000003: return 3;
            case 0x3000005: case 0x300000F: case 0x2000002: return 4;
            default: return value >>> 24 == 1 ? value & 0xFFFFFF : 0;
        }
    }

    /** How many ads a native request asks for: the config's adCount kept within 1..3. */
    public static int getClampedAdCount(AdConfig config) {
        return Math.max(1, Math.min(3, config.adCount));
    }

    /** Collects the device info (at most every five minutes) that the own-ad requests carry. */
    public static void initCollector(Context context) {
        SdkConfig2.init(context);
        SdkConfig2.reportDeviceInfo(context);
    }

    /**
     * The AdContainerView an ad is registered with, its touches recorded into params' click info:
     * the container itself if it is one, else a new one that takes the container's children.
     */
    public static ViewGroup wrapViewGroup(AdRequestParams params, ViewGroup container) {
        AdContainerView wrapper;
        if (container instanceof AdContainerView) {
            wrapper = (AdContainerView) container;
        } else {
            wrapper = new AdContainerView(container.getContext());
            while (container.getChildCount() > 0) {
                View child = container.getChildAt(0);
                container.removeViewAt(0);
                wrapper.addView(child);
            }
            container.addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        wrapper.touchTracker = new TouchTracker(params);
        return wrapper;
    }

    /** The application context, kept by initSdk. */
    public static Context appContext;

    public static void initSdk(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    /** True once the host has handed over its CustomController (privacy choices). */
    public static boolean isProviderSet() {
        return SdkConfig2.customController != null;
    }

    public static boolean canUsePhoneState() {
        return isGranted(Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean canUseLocation() {
        return isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static boolean isGranted(String permission) {
        return SdkConfig2.appContext != null
                && SdkConfig2.appContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The network type codes (AdTypeValue) of the AdTypeFlags bits set in flags. */
    public static Set<Integer> getSupportedCodes(int flags) {
        Set<Integer> codes = new HashSet<>();
        for (Field f : AdTypeFlags.class.getFields()) {
            try {
                if ((f.getInt(null) & flags) != 0) {
                    codes.add(f.getAnnotation(AdTypeValue.class).value());
                }
            } catch (Exception ignored) {
            }
        }
        return codes;
    }

    /** Runs the request in the background; its parsed answer (null on failure) reaches callback on the main thread. */
    public static void submitRequestTo(ResultCallback callback, BaseLoader request) {
        request.callback = callback;
        new AdLoadTask(request, new Object[]{request.context}, new HttpRequester()).executeOnExecutor(PluginGlobals.executor);
    }

    public static String getProcessName(Context ctx) {
        return Application.getProcessName();
    }

    /** The current time in ms, as the request's bid. */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
