/*
 * Starts the plugin and the ad networks it can use. initSdk is the entry point: it checks the
 * application and secret, stores them in SdkConfig2, and prepares FusionNative, PluginGlobals, the
 * registry, the WebView data suffix, common utils, device info and the ad cache. It then submits
 * two request pairs through PluginHelper and reports the outcome to the listener. initChannel maps
 * a numeric channel code to one per-network init method. Most of those check a static per-network
 * flag so the network starts once, and they swallow their own exceptions. The static flags below
 * guard the one-time steps that are shared across calls.
 */
package com.pelvavik.plugin;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.huawei.openalliance.ad.inter.HiAd;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.FusionNative;
import com.pelvavik.fusionsdk.IFusionAdSDKListener;
import com.mcto.sspsdk.QyClientInfo;
import com.mcto.sspsdk.QySdk;
import com.mcto.sspsdk.QySdkConfig;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.tencent.klevin.KlevinConfig;
import com.tencent.klevin.KlevinManager;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdSdkInitializer {
    public static int channelId = 0;
    /**
     * Set by initAuxSdk only after CommonUtils.init returns, so an init that throws is tried again
     * on the next call.
     */
    public static final AtomicBoolean commonInitDone = new AtomicBoolean(false);
    /**
     * Set only at the end of a successful initSdk; from then on initSdk returns at once and no
     * callback fires.
     */
    public static final AtomicBoolean sdkInitialized = new AtomicBoolean(false);
    /**
     * A plain boolean, unlike its neighbours; setWebViewDataSuffix sets it after its first full
     * pass on API 28 and up.
     */
    public static boolean dataDirSuffixSet = false;
    /**
     * Set by initAppInfo after the encrypted file cache is cleared, so the cache is cleared at
     * most once per process.
     */
    public static final AtomicBoolean appInfoInitDone = new AtomicBoolean(false);

    /**
     * An empty appId or a set BaiduInitState.initialized makes this a no-op; the flag is set only
     * after config.init returns, so a failed init is retried on the next call.
     */
    public static void initBaiduAd(Context ctx, String appId) {
        try {
            if (!TextUtils.isEmpty(appId) && !BaiduInitState.initialized) {
                try {
                    // Permission flags come from PluginHelper and are applied only when a provider
                    // is set; a failure here is ignored and does not stop the SDK init.
                    if (PluginHelper.isProviderSet()) {
                        MobadsPermissionSettings.setPermissionReadDeviceID(PluginHelper.canUsePhoneState());
                        MobadsPermissionSettings.setPermissionLocation(PluginHelper.canUseLocation());
                    }
                } catch (Throwable ignored) {
                }
                BDAdConfig config = new BDAdConfig.Builder().setAppsid(appId).setHttps(false).build(ctx);
                config.init();
                BaiduInitState.initialized = true;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Unlike the other network methods, this does not check appId for emptiness; the value is
     * passed to the SDK as given.
     */
    public static void initGdtAd(Context ctx, String appId) {
        if (!GdtInitState.initialized) {
            try {
                if (PluginHelper.isProviderSet()) {
                    GlobalSetting.setAgreeReadDeviceId(PluginHelper.canUsePhoneState());
                }
            } catch (Throwable ignored) {
            }
            try {
                // Looked up by reflection so that neither SDK class has to be present at compile
                // time; invoke with a null target works because init is static.
                Class<?> gdtAdSdkClass = Class.forName("com.qq.e.comm.managers.GDTAdSdk");
                Method initMethod = gdtAdSdkClass.getDeclaredMethod("init", Context.class, String.class);
                initMethod.invoke(null, ctx.getApplicationContext(), appId);
                GdtInitState.initialized = true;
            } catch (Exception e) {
                // older SDK versions only provide GDTADManager
                try {
                    Class<?> managerClass = Class.forName("com.qq.e.comm.managers.GDTADManager");
                    // The fallback path gets a singleton through the static no-arg getInstance,
                    // then calls initWith on that instance; the flag is set only if this path
                    // succeeds too.
                    Method getInstanceMethod = managerClass.getDeclaredMethod("getInstance", new Class[0]);
                    Object manager = getInstanceMethod.invoke(null, new Object[0]);
                    Method initWithMethod = managerClass.getMethod("initWith", Context.class, String.class);
                    initWithMethod.invoke(manager, ctx.getApplicationContext(), appId);
                    GdtInitState.initialized = true;
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Only obtains the HiAd instance for the context. No flag is read or written, so every call
     * repeats it.
     */
    public static void initHuaweiAd(Context ctx, String appId) {
        try {
            HiAd.getInstance(ctx);
        } catch (Throwable ignored) {
        }
    }

    public static void initJdAd(Context ctx, String appId) {
        try {
            if (!TextUtils.isEmpty(appId) && !JdInitState.initialized) {
                JadYunSdkConfig.Builder builder = new JadYunSdkConfig.Builder().setAppId(appId);
                Context appContext = ctx.getApplicationContext();
                try {
                    if (PluginHelper.isProviderSet()) {
                        JdCustomController customController = new JdCustomController(appContext);
                        builder.setCustomController(customController);
                    }
                } catch (Throwable ignored) {
                }
                // The application context is cast to Application. If the cast fails, the outer
                // catch ends the call with JdInitState.initialized still false.
                JadYunSdk.init((Application) ctx.getApplicationContext(), builder.build());
                JdInitState.initialized = true;
            }
        } catch (Throwable ignored) {
        }
    }

    public static void initWindAd(Context ctx, String appIdAndKey) {
        try {
            if (!TextUtils.isEmpty(appIdAndKey) && !WindInitState.initialized) {
                // value is expected as "appId,appKey"
                if (!TextUtils.isEmpty(appIdAndKey) && appIdAndKey.contains(",")) {
                    // For example, "id1, key1" gives "id1" and "key1" after trim, and any parts
                    // after the second are ignored. For "id1," split drops the empty tail, so
                    // parts[1] throws and the outer catch leaves the flag false.
                    String[] parts = appIdAndKey.split(",");
                    String appId = parts[0].trim();
                    String appKey = parts[1].trim();
                    WindAds ads = WindAds.sharedAds();
                    Context appContext = ctx.getApplicationContext();
                    WindAdOptions option = WindInitState.buildWindOptions(appId, appKey);
                    ads.startWithOptions(appContext, option);
                    WindInitState.initialized = true;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public static void initKlevinAd(Context ctx, String appId) {
        try {
            // The guard is GlobalFlag.klevinInitialized, which this method never sets.
            if (!TextUtils.isEmpty(appId) && !GlobalFlag.klevinInitialized) {
                KlevinConfig.Builder builder = new KlevinConfig.Builder().appId(appId);
                Context appContext = ctx.getApplicationContext();
                try {
                    if (PluginHelper.isProviderSet()) {
                        KlevinCustomController customController = new KlevinCustomController(appContext);
                        builder.customController(customController);
                    }
                } catch (Throwable ignored) {
                }
                KlevinConfig config = builder.build();
                // KlevinListener receives the init result; this method writes no init flag itself.
                KlevinManager.init(ctx.getApplicationContext(), config, new KlevinListener());
            }
        } catch (Throwable ignored) {
        }
    }

    public static void initIqiyiAd(Context ctx, String appId, String appName) {
        try {
            if (!TextUtils.isEmpty(appId) && !QyInitState.initialized) {
                QySdkConfig.Builder builder = QySdkConfig.newAdConfig().appId(appId).appName(appName);
                Context appContext = ctx.getApplicationContext();
                try {
                    if (PluginHelper.isProviderSet()) {
                        QyCustomController customController = new QyCustomController(appContext);
                        builder.qyCustomMade(customController);
                    }
                } catch (Throwable ignored) {
                }
                QySdkConfig config = builder.build();
                QySdk.init(ctx.getApplicationContext(), config);
                // The client info is attached after QySdk.init. The flag is set only once both
                // steps return, so an exception from either leaves the network uninitialized.
                QyClientInfo clientInfo = QyClientInfo.newQyAdsClientInfo().build();
                QySdk.getAdClient().setClientInfo(clientInfo);
                QyInitState.initialized = true;
            }
        } catch (Throwable ignored) {
        }
    }

    public static void initTouTiaoAd(Context ctx, String appId, String appName) {
        try {
            if (!TextUtils.isEmpty(appId) && !TouTiaoInitState.initialized) {
                TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(appId).useTextureView(true).appName(appName);
                boolean skipNetworkFilter = false;
                try {
                    int sdkVersionCode = FusionAdSDK.getSdkVersion();
                    // The network filter is dropped only when the fusion SDK version code is at
                    // least 29107 and FusionNative.sSecondaryConfirm is true. Any failure in this
                    // check keeps the filter.
                    if (sdkVersionCode >= 29107) {
                        if (FusionNative.sSecondaryConfirm) {
                            skipNetworkFilter = true;
                        }
                    }
                } catch (Throwable ignored) {
                }
                // Kept in its own try so that an exception from the builder setter does not abort
                // the rest of the init.
                try {
                    if (skipNetworkFilter) {
                        // With skipNetworkFilter, null is passed instead of the one-element array
                        // used otherwise.
                        builder.directDownloadNetworkType(null);
                    } else {
                        builder.directDownloadNetworkType(new int[]{4});
                    }
                } catch (Throwable ignored) {
                }
                Context appContext = ctx.getApplicationContext();
                try {
                    if (PluginHelper.isProviderSet()) {
                        TouTiaoCustomController customController = new TouTiaoCustomController(appContext);
                        builder.customController(customController);
                    }
                } catch (Throwable ignored) {
                }
                TTAdConfig config = builder.build();
                TTAdSdk.init(ctx, config, new TouTiaoListener());
            }
        } catch (Throwable ignored) {
        }
    }

    public static void initKuaishouAd(Context ctx, String appId, String appName) {
        try {
            if (!TextUtils.isEmpty(appId) && !KuaishouInitState.initialized) {
                // Debug output is turned off; the flag below is set only after KsAdSDK.init
                // returns.
                SdkConfig.Builder builder = new SdkConfig.Builder().appId(appId).appName(appName).debug(false);
                Context appContext = ctx.getApplicationContext();
                try {
                    if (PluginHelper.isProviderSet()) {
                        KuaishouCustomController customController = new KuaishouCustomController(appContext);
                        builder.customController(customController);
                    }
                } catch (Throwable ignored) {
                }
                SdkConfig config = builder.build();
                KsAdSDK.init(ctx, config);
                KuaishouInitState.initialized = true;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the cached PluginGlobals.userAgent when it is non-empty. Otherwise it reads the system
     * user agent and caches it. Returns null on any exception.
     */
    public static String getUserAgent(Context ctx) {
        String userAgent = null;
        try {
            if (TextUtils.isEmpty(PluginGlobals.userAgent)) {
                // Runs before getDefaultUserAgent because Android requires the WebView data
                // directory suffix to be set before the process first loads WebView.
                setWebViewDataSuffix(ctx);
                // Holds the class lock so concurrent callers do not interleave reading the system
                // value and writing the shared cache.
                synchronized (AdSdkInitializer.class) {
                    // API 17 and up read WebView's default user agent; older releases fall back to
                    // the http_agent system property.
                    if (Build.VERSION.SDK_INT >= 17) {
                        userAgent = WebSettings.getDefaultUserAgent(ctx);
                    } else {
                        userAgent = System.getProperty("http_agent");
                    }
                    // The cache is written only while it is still null and the new value is
                    // non-empty; the value read here is returned either way.
                    if (PluginGlobals.userAgent == null && !TextUtils.isEmpty(userAgent)) {
                        PluginGlobals.userAgent = userAgent;
                    }
                }
            } else {
                userAgent = PluginGlobals.userAgent;
            }
        } catch (Exception e) {
            userAgent = null;
        }
        return userAgent;
    }

    public static void initGromoreAd(Context ctx, String appId, String appName) {
        boolean skipNetworkFilter = false;
        // A null context makes the whole method a no-op, and an empty appId or an already-set
        // GromoreInitState.initialized skips it as well.
        if (ctx != null) {
            try {
                if (!TextUtils.isEmpty(appId) && !GromoreInitState.initialized) {
                    try {
                        int sdkVersionCode = FusionAdSDK.getSdkVersion();
                        if (sdkVersionCode >= 29107) {
                            if (FusionNative.sSecondaryConfirm) {
                                skipNetworkFilter = true;
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                    // Uses the same version and secondary-confirm rule as initTouTiaoAd: null when
                    // the filter is skipped, otherwise the one-element array.
                    int[] directDownloadNetworkType = skipNetworkFilter ? null : new int[]{4};
                    GMPangleOption pangleOption = new GMPangleOption.Builder().setAllowShowNotify(true).setAllowShowPageWhenScreenLock(true).setDirectDownloadNetworkType(directDownloadNetworkType).setIsUseTextureView(true).build();
                    GMAdConfig.Builder builder = new GMAdConfig.Builder().setAppId(appId).setAppName(appName).setPangleOption(pangleOption);
                    Context appContext = ctx.getApplicationContext();
                    try {
                        if (PluginHelper.isProviderSet()) {
                            // The privacy config is attached only when PluginHelper reports a
                            // provider; failure to build it is ignored and init continues without
                            // it.
                            DeviceInfoPrivacyConfig privacyConfig = new DeviceInfoPrivacyConfig(appContext);
                            builder.setPrivacyConfig(privacyConfig);
                        }
                    } catch (Throwable ignored) {
                    }
                    GMAdConfig config = builder.build();
                    GMMediationAdSdk.initialize(ctx, config);
                    GromoreInitState.initialized = true;
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public static void initSdk(Application app, String appSecret, String appId, IFusionAdSDKListener callback) {
        try {
            // A null application or empty secret reports onSdkInitFail once, if a listener exists,
            // and returns without touching any state. An exception from the listener is swallowed.
            if (app == null || TextUtils.isEmpty(appSecret)) {
                if (callback != null) {
                    try {
                        callback.onSdkInitFail();
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                return;
            }
            if (sdkInitialized.get()) {
                return;
            }
            // Only the first non-null application context is kept; later calls never replace it.
            if (SdkConfig2.appContext == null) {
                SdkConfig2.appContext = app.getApplicationContext();
            }
            Context appContext = app.getApplicationContext();
            // Failures preparing FusionNative or PluginGlobals are ignored, so initialization
            // continues without them.
            try {
                if (FusionNative.getContext() == null && appContext != null) {
                    FusionNative.init(appContext);
                }
                if (!PluginGlobals.initialized && appContext != null) {
                    PluginGlobals.init(appContext);
                }
            } catch (Exception e) {
            }
            // appSecret is always non-empty here because of the guard above. appId overwrites
            // SdkConfig2.appId only when non-empty, so an earlier value survives an empty
            // argument.
            if (!TextUtils.isEmpty(appSecret)) {
                SdkConfig2.appSecret = appSecret;
            }
            if (!TextUtils.isEmpty(appId)) {
                SdkConfig2.appId = appId;
            }
            FusionRegistry.getInstance().register(app);
            // Both helper calls run through their own once-only flags and swallow their errors, so
            // repeating them is harmless.
            setWebViewDataSuffix(app.getApplicationContext());
            initAuxSdk(app.getApplicationContext());
            try {
                // Collects device info and initializes the helper once. enabled is set only
                // after both calls return.
                if (!DeviceInfoCollector2.enabled) {
                    DeviceInfoCollector2.collectDeviceInfo();
                    PluginHelper.initSdk(app);
                    DeviceInfoCollector2.enabled = true;
                }
            } catch (Throwable ignored) {
            }
            // Clears the encrypted file cache before the ad cache manager is set up on the next
            // line.
            initAppInfo(app.getApplicationContext());
            AdCacheManager.getInstance().init(app);
            // Channel codes are resolved before the config request is submitted, so the result
            // handler knows which networks it may start.
            Set<Integer> supportedChannels = PluginHelper.getSupportedCodes(channelId);
            SdkStartupListener startupListener = new SdkStartupListener(appContext);
            ConfigResultHandler resultHandler = new ConfigResultHandler(supportedChannels, appContext);
            PluginHelper.submitRequestTo(resultHandler, startupListener);
            NetworkConfig networkConfig = new NetworkConfig(appContext);
            InstalledAppChecker appChecker = new InstalledAppChecker(appContext);
            // A second, independent request pair: network configuration together with the
            // installed-app check.
            PluginHelper.submitRequestTo(networkConfig, appChecker);
            // Set only after every step above returned. An earlier exception leaves it false, so
            // the next initSdk call starts over.
            sdkInitialized.set(true);
            if (callback != null) {
                // An Exception thrown by onSdkInitSuccess itself lands in the catch below, so the
                // listener then also gets onSdkInitFail while sdkInitialized stays true.
                callback.onSdkInitSuccess();
            }
        } catch (Exception e) {
            if (callback != null) {
                try {
                    callback.onSdkInitFail();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Applies only on API 28 and up. For example, in package "com.example.app", process
     * "com.example.app:ads" gets that name as its suffix, while the main process gets none. The
     * flag is set in both cases; an exception leaves it false for a retry.
     */
    public static void setWebViewDataSuffix(Context ctx) {
        try {
            if (Build.VERSION.SDK_INT >= 28 && !dataDirSuffixSet) {
                String processName = PluginHelper.getProcessName(ctx);
                String packageName = null;
                try {
                    packageName = ctx.getPackageName();
                } catch (Exception e) {
                }
                // WebView data directories must differ between processes of one app
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
                dataDirSuffixSet = true;
            }
        } catch (Throwable ignored) {
        }
    }

    public static void initAppInfo(Context ctx) {
        try {
            if (!appInfoInitDone.get()) {
                Context appContext = ctx.getApplicationContext();
                EncryptedFileStore.clearCache(appContext);
                appInfoInitDone.set(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * CommonUtils.init runs at most once; a throw leaves commonInitDone false, so a later call
     * retries it.
     */
    public static void initAuxSdk(Context ctx) {
        try {
            if (!commonInitDone.get()) {
                CommonUtils.init(ctx);
                commonInitDone.set(true);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Codes not listed here do nothing. Code 12 expects appId to hold "appId,appKey", as parsed by
     * initWindAd.
     */
    public static void initChannel(Context ctx, String appId, String appName, int channelCode) {
        switch (channelCode) {
            case 2:
                initGdtAd(ctx, appId);
                break;
            case 3:
                initTouTiaoAd(ctx, appId, appName);
                break;
            case 8:
                initBaiduAd(ctx, appId);
                break;
            case 10:
                initKuaishouAd(ctx, appId, appName);
                break;
            case 12:
                initWindAd(ctx, appId);
                break;
            case 13:
                initIqiyiAd(ctx, appId, appName);
                break;
            case 14:
                initJdAd(ctx, appId);
                break;
            case 15:
                initHuaweiAd(ctx, appId);
                break;
            case 17:
                initKlevinAd(ctx, appId);
                break;
            case 18:
                initGromoreAd(ctx, appId, appName);
                break;
        }
    }
}
