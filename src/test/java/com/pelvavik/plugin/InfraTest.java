/*
 * Robolectric tests for the plug-in's support code, run against a local StubServer. They cover
 * device data and its throttled report, downloads cached and checked by MD5, server requests,
 * encrypted files, error codes, touch and timer state, and config and download-confirm wrappers.
 * Many classes keep static singletons and fields that Robolectric does not reset. setUp therefore
 * starts a fresh server, clears that state and reinitialises through ContextInitializer; tearDown
 * stops the server. waitFor lets background work finish by polling a condition while draining the
 * main looper.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.MotionEvent;

import com.bytedance.msdk.api.v2.GMLocation;
import com.pelvavik.fusionsdk.ads.download.DownloadAdConfirmCallBack;
import com.pelvavik.fusionsdk.controller.CustomController;
import com.pelvavik.fusionsdk.controller.FusionLocation;
import com.pelvavik.stubserver.StubServer;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Robolectric supplies the application and the shadows for the package manager, telephony and main
 * looper used below.
 */
@RunWith(RobolectricTestRunner.class)
public class InfraTest {
    /** MD5 of the stub server's file demo.txt. */
    static final String DEMO_MD5 = "b0e20b78e6a202141525fa0eda937547";
    /**
     * Replaced in every setUp, and restarted by the download test after it stops the server, so
     * tearDown always has a server to stop.
     */
    StubServer server;
    Application app;
    /**
     * The server's demo.txt, whose content hashes to DEMO_MD5.
     */
    String fileUrl;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(StubServer.DEFAULT_DATA, 0);
        SdkConstants.serverUrl = server.baseUrl;
        fileUrl = server.baseUrl + "/file/demo.txt";
        app = RuntimeEnvironment.getApplication();
        // Robolectric keeps static state between tests: start each from a fresh launch
        SdkConfig2.appContext = app;
        // A lastReportTime of -1 lies far in the past, so a test's first report is not held back
        // by the five-minute limit.
        SdkConfig2.lastReportTime = -1;
        SdkConfig2.deviceInfoJson = null;
        PreferenceStore.instance = null;
        DeviceIdProvider.instance = null;
        // Runs after the resets so the singletons are rebuilt on this test's application.
        ContextInitializer.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls at most 1000 times, 10 ms apart, idling the main looper each round, for about 10
     * seconds in all. On timeout it returns quietly, and the caller's assertion then fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String read(File file) throws Exception {
        // Reads the whole file as UTF-8 text, for comparison with the server's content.
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void deviceFieldsGoUnderTheStringConstantsKeys() throws Exception {
        // Gives the package a known versionName for the app version check below.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.4.1";
        PluginHelper.initSdk(app);
        DeviceInfoCollector info = new DeviceInfoCollector(app);
        // The basic JSON carries the screen fields; the full JSON adds model, device id and app
        // version, each under its StringConstants key.
        JSONObject basic = info.toBasicJson();
        assertEquals(info.screenWidth.intValue(), basic.getInt(StringConstants.KEY_SCREEN_WIDTH));
        assertEquals(info.density.intValue(), basic.getInt(StringConstants.KEY_DENSITY));
        JSONObject full = info.toFullJson();
        assertEquals(Build.MODEL, full.getString(StringConstants.KEY_MODEL));
        assertEquals(DeviceIdProvider.getInstance().getDeviceId(), full.getString(StringConstants.KEY_DEVICE_ID));
        assertEquals("2.4.1", full.getString(StringConstants.KEY_APP_VERSION));
    }

    @Test
    public void theReportIsStoredReadBackAndSentAtMostOncePerFiveMinutes() throws Exception {
        SdkConfig2.reportDeviceInfo(app);
        // Waiting on an empty task on the same executor lets the report queued by reportDeviceInfo
        // run before the checks.
        SdkConfig2.reportExecutor.submit(() -> { }).get();
        long first = SdkConfig2.lastReportTime;
        assertTrue(new JSONObject(CacheStore.load(app)).has(StringConstants.KEY_SCREEN_WIDTH));

        // a later collector reads the stored report; its own report call falls in the five minutes
        SdkConfig2.deviceInfoJson = null;
        // If the new collector reported again, this stored value would be overwritten. Finding it
        // unchanged shows the five-minute limit held.
        CacheStore.save(app, "{\"stored\":1}");
        // The second argument is the IP that the full JSON carries as the device IP.
        DeviceInfoCollector withIp = new DeviceInfoCollector(app, "10.0.0.9");
        SdkConfig2.reportExecutor.submit(() -> { }).get();
        assertEquals(first, SdkConfig2.lastReportTime);
        assertEquals("{\"stored\":1}", CacheStore.load(app));
        JSONObject full = withIp.toFullJson();
        assertEquals(1, full.getInt("stored"));
        assertEquals("10.0.0.9", full.getString(StringConstants.KEY_DEVICE_IP));

        // five minutes on, the next call reports again
        SdkConfig2.lastReportTime -= 5 * 60 * 1000;
        // Moving lastReportTime back by 300000 ms makes the limit elapse without waiting.
        SdkConfig2.reportDeviceInfo(app);
        SdkConfig2.reportExecutor.submit(() -> { }).get();
        assertTrue(SdkConfig2.lastReportTime > first);
        assertTrue(CacheStore.load(app).contains(StringConstants.KEY_SCREEN_WIDTH));
    }

    @Test
    public void theHostsValuesStandInWhereAPermissionIsMissing() throws Exception {
        // Because phone state is granted, the collector keeps its own IMEI instead of taking the
        // host's.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Cleared so the assertion below sees only what collectDeviceInfo sets.
        DeviceInfoCollector2.imei = null;
        SdkConfig2.customController = new CustomController() {
            public String getImei() {
                return "host-imei";
            }

            public String getMacAddress() {
                return "AA:BB:CC:DD:EE:FF";
            }

            public FusionLocation getLocation() {
                return new FusionLocation(30.5, 114.25);
            }
        };
        DeviceInfoCollector2.collectDeviceInfo();
        assertTrue(PluginHelper.customProviderEnabled);
        // phone state is granted, so the host's IMEI is not taken
        assertNull(DeviceInfoCollector2.imei);
        DeviceInfoPrivacyConfig privacy = new DeviceInfoPrivacyConfig(app);
        assertEquals("AA:BB:CC:DD:EE:FF", privacy.getMacAddress());
        // Location comes from the host, yet isCanUseLocation is false while phone state is usable
        // because it was granted.
        GMLocation location = privacy.getTTLocation();
        assertEquals(114.25, location.longitude, 0);
        assertEquals(30.5, location.latitude, 0);
        assertTrue(privacy.isCanUsePhoneState());
        assertFalse(privacy.isCanUseLocation());
        JSONObject basic = new DeviceInfoCollector(app).toBasicJson();
        // Coordinates come out as strings; 114.25 becomes "114.25".
        assertEquals("114.25", basic.getString(StringConstants.KEY_LONGITUDE));
        assertEquals("30.5", basic.getString(StringConstants.KEY_LATITUDE));
        // setUp does not clear these three statics, so they are reset here by hand.
        SdkConfig2.customController = null;
        PluginHelper.customProviderEnabled = false;
        PluginHelper.dataProvider = null;
    }

    @Test
    public void theDeviceIdIsStableAcrossCallsAndLaunchesAndDeviceInfo2GivesAbisImeiMac() {
        // The id is read twice, then again after both singletons are dropped and rebuilt, so it
        // must survive a rebuild, not just sit in memory.
        String id = DeviceIdProvider.getInstance().getDeviceId();
        assertEquals(id, DeviceIdProvider.getInstance().getDeviceId());
        DeviceIdProvider.instance = null;
        PreferenceStore.instance = null;
        ContextInitializer.init(app);
        assertEquals(id, DeviceIdProvider.getInstance().getDeviceId());

        assertEquals(String.join(",", Build.SUPPORTED_ABIS), DeviceInfo2.getAbiList());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("860000000000001");
        // The shadow IMEI is returned only once READ_PHONE_STATE is granted; before that the
        // result is null.
        assertNull(DeviceInfo2.getImei(app));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("860000000000001", DeviceInfo2.getImei(app));
        // Only the format is checked: six upper-case hex pairs joined by colons.
        assertTrue(DeviceInfo2.getMacAddress().matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
    }

    @Test
    public void aDownloadIsCachedAndLaterCallsAreServedFromTheCache() throws Exception {
        // Every download in this test writes to the same output file.
        File out = new File(app.getCacheDir(), "demo.txt");
        // the query is part of what is fetched
        assertEquals(200, AdDownloader.downloadFile(fileUrl + "?v=2", "3e0b95ed0ead9080c4fcc24f430362ea", out, 0).count);
        // ?v=2 and the bare URL give different content, so each is cached on its own.
        assertEquals("hello again, version 2", read(out));
        assertEquals(200, AdDownloader.downloadFile(fileUrl, DEMO_MD5, out, 0).count);
        assertEquals("hello from the stub server", read(out));
        // With the server stopped and the output deleted, a 200 can only come from the cache.
        server.stop();
        out.delete();
        assertEquals(200, AdDownloader.downloadFile(fileUrl, DEMO_MD5, out, 0).count);
        assertEquals("hello from the stub server", read(out));
        // a later launch reopens the cache from its journal
        DeviceIdProvider.getInstance().diskCache = null;
        out.delete();
        assertEquals(200, AdDownloader.downloadFile(fileUrl, DEMO_MD5, out, 0).count);
        // Restarted so tearDown has a running server to stop.
        server = new StubServer(StubServer.DEFAULT_DATA, 0);
    }

    @Test
    public void anMd5MismatchDropsTheEntryAndRetriesThenGivesMinusOne() throws Exception {
        File dir = FileStore.getCacheDir(app);
        dir.mkdirs();
        DeviceSettings cache = DeviceSettings.open(dir, 0, 1, 1024 * 1024);
        // The entry keyed by DEMO_MD5 is committed with bytes that do not hash to that key.
        DeviceSettings.Editor editor = cache.edit(DEMO_MD5);
        FileOutputStream bad = (FileOutputStream) editor.newStream(0);
        bad.write("corrupt".getBytes());
        bad.close();
        editor.commit();
        // Installing this cache on the provider makes downloadFile meet the corrupt copy first.
        DeviceIdProvider.getInstance().diskCache = cache;
        File out = new File(app.getCacheDir(), "demo.txt");
        // the bad cached copy fails the check, so the retry fetches the file again
        assertEquals(200, AdDownloader.downloadFile(fileUrl, DEMO_MD5, out, 1).count);
        assertEquals("hello from the stub server", read(out));
        // a file that never hashes to the name gives -1 once the retries run out
        assertEquals(-1, AdDownloader.downloadFile(fileUrl, "00000000000000000000000000000000", out, 2).count);
    }

    @Test
    public void theSharedExecutorRunsATaskWhileAnotherBlocks() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // The first task blocks until it is released or 5 s pass, and only the second task
        // releases it. The test passes only if the executor runs both tasks at once.
        Future<Boolean> blocked = PluginGlobals.executor.submit(() -> release.await(5, TimeUnit.SECONDS));
        PluginGlobals.executor.execute(release::countDown);
        assertTrue(blocked.get());
    }

    @Test
    public void reportsArePostedToTheServer() throws Exception {
        // reportAsync posts in the background, so the test polls the server's event list.
        AdDownloader.reportAsync(3, "com.example.target");
        waitFor(() -> !server.events.isEmpty());
        // The body is Base64 without line breaks; decoded as UTF-8, it must contain the reported
        // package name.
        String sent = new String(Base64.decode(server.events.get(0).body, Base64.NO_WRAP), "UTF-8");
        assertTrue(sent.contains("com.example.target"));
    }

    @Test
    public void anEncryptedFileReadsBackAndClearingLeavesOtherFiles() throws Exception {
        File key = new File(app.getFilesDir(), "key.bin");
        Files.write(key.toPath(), "a-key-file".getBytes());
        File saved = EncryptedFileStore.saveEncrypted(app, "secret text", "note", key);
        byte[] stored = EncryptedFileStore.readFile(saved);
        // The saved bytes differ from the text, yet CommonUtils.encrypt with the key file's bytes
        // turns them back into it, so the same call both encrypts and decrypts.
        assertFalse("secret text".equals(new String(stored)));
        assertEquals("secret text", new String(CommonUtils.encrypt(stored, EncryptedFileStore.readFile(key))));
        File other = new File(EncryptedFileStore.getCacheDir(app), "other.txt");
        other.createNewFile();
        // clearCache deletes the encrypted file but keeps a file it did not write in the same
        // directory.
        assertTrue(EncryptedFileStore.clearCache(app));
        assertFalse(saved.exists());
        assertTrue(other.exists());
    }

    @Test
    public void errorCodesGetTheTypePrefixAndPaddingUnlessTheyHaveEightDigits() {
        // Short codes get the type's prefix and zero padding to eight digits: type 3 with 40020
        // becomes 20040020. An eight-digit code such as 12345678 passes through unchanged.
        assertArrayEquals(new Object[]{20040020, "20040020:请明天再请求广告"}, AdErrorHelper.buildErrorMessage(3, 40020, "sdk"));
        assertArrayEquals(new Object[]{12345678, "12345678:请稍后再试"}, AdErrorHelper.buildErrorMessage(2, 12345678, "sdk"));
        // A negative code keeps its sign in front: type 2 with -5 gives -10000005.
        assertEquals(-10000005, AdErrorHelper.buildErrorResult(2, -5, "m")[0]);
        // types 8 and 18 take two-digit prefixes and pad to nine characters
        assertEquals(100000005, AdErrorHelper.buildErrorResult(8, 5, "m")[0]);
        // For code 0, the text after the colon depends on the code rather than on the message
        // argument.
        assertEquals("穿山甲服务器异常", ((String) AdErrorHelper.buildErrorMessage(3, 0, "sdk")[1]).split(":")[1]);
    }

    @Test
    public void aRequestCarriesTheDeviceIdsAndItsParsedAnswerIsHandedOn() throws Exception {
        Object[] answer = new Object[1];
        // The handler supplies the body, URL and parser. The assertions below show that AdLoadTask
        // adds the device ids and the session id to the body.
        RequestHandler handler = new RequestHandler() {
            public String buildRequest(Object... objects) {
                return "{\"slotId\":\"s1\"}";
            }

            public String getUrl() {
                return server.baseUrl + "/track";
            }

            public Object[] parseResponse(Object[] objects, HttpResponse response) {
                return new Object[]{response.code};
            }
        };
        // callback receives whatever parseResponse returned, here the HTTP status.
        handler.callback = response -> answer[0] = response;
        new AdLoadTask(handler, new Object[]{app}, new HttpRequester()).execute();
        waitFor(() -> answer[0] != null);
        assertEquals(200, answer[0]);
        JSONObject sent = new JSONObject(server.events.get(0).body);
        for (String key : new String[]{"slotId", "bid", "imei", "oaid", "mac", "uuid"}) {
            assertTrue(key, sent.has(key));
        }
        assertEquals(SessionInfo.sid, sent.getString("sid"));

        // AsyncRequestTask posts its JSON argument unchanged, so the second event's body equals
        // it.
        new AsyncRequestTask().execute(app, 7, "{\"event\":1}");
        waitFor(() -> server.events.size() == 2);
        assertEquals("{\"event\":1}", server.events.get(1).body);
    }

    @Test
    public void touchesAreRecorded() {
        AdRequestParams params = new AdRequestParams();
        // TouchTracker fills the click info in AdRequestParams, while TouchPositionListener writes
        // the up position into the ViewHost.
        TouchTracker tracker = new TouchTracker(params);
        ViewHost host = new ViewHost();
        TouchPositionListener position = new TouchPositionListener(host);
        // onTouch returns false, so the touch still reaches the view. Positions are truncated to
        // ints, so 10.7 is stored as 10.
        assertFalse(tracker.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10.7f, 20f, 0), null));
        tracker.onTouch(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 12f, 22f, 0), null);
        position.onTouch(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 12f, 22f, 0), null);
        assertEquals(10, params.clickInfo.clickDownX);
        assertEquals(22, params.clickInfo.upY);
        assertEquals(12f, host.touchX, 0);
    }

    @Test
    public void theDailyFlagIsSetOnceTheThresholdIsReachedThenEveryEightHours() {
        // The listener shares this array and rewrites its threshold after firing.
        long[] thresholds = {60};
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        TimerState timer = new TimerState(new DailyFlagResetListener(thresholds, app, new EventTracker(),
                new SessionTracker(), new SettingsStore(), new SensorSnapshot(), format));
        // Two ticks of 30 reach the 60 threshold only on the second. That tick writes today's
        // yyyyMMdd date, resets elapsed to 0 and sets the next threshold to 28800, eight hours in
        // seconds.
        timer.tick(30);
        assertNull(PreferenceStore.getInstance(app).prefs.getString("today_repeatedly_flag", null));
        timer.tick(30);
        assertEquals(format.format(new Date()), PreferenceStore.getInstance(app).prefs.getString("today_repeatedly_flag", null));
        assertEquals(0, timer.elapsed);
        assertEquals(28800, thresholds[0]);
    }

    @Test
    public void theConfigIsCopiedIntoOneSharedConfig() {
        AdConfig config = new AdConfig();
        config.slotId = "s1";
        config.priority = 2;
        config.flagsEnabled = true;
        config.flags = new AdConfig.Flags();
        config.flags.mode = 1;
        // copyConfig writes into a single shared instance. A second call updates the same object,
        // and with flags null, flagsEnabled ends false even though config.flagsEnabled is still
        // true.
        ConfigCopier.copyConfig(config);
        AdConfig shared = ConfigCopier.sharedConfig;
        assertEquals("s1", shared.slotId);
        assertTrue(shared.flagsEnabled);
        config.flags = null;
        ConfigCopier.copyConfig(config);
        assertSame(shared, ConfigCopier.sharedConfig);
        assertFalse(shared.flagsEnabled);
    }

    @Test
    public void aDownloadConfirmationReachesTheHostWithTheNetworksCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadAdConfirmCallBack[] got = new DownloadAdConfirmCallBack[1];
        DownloadConfirmCallBack gdt = new DownloadConfirmCallBack() {
        };
        // The host receives a wrapper around GDT's callback. With a null host listener, the call
        // must complete without throwing.
        new DownloadConfirmWrapper((a, style, tip, callBack) -> got[0] = callBack).onDownloadConfirm(activity, 1, "tip", gdt);
        assertSame(gdt, ((DownloadConfirmCallbackWrapper) got[0]).callBack);
        new DownloadConfirmWrapper(null).onDownloadConfirm(activity, 1, "tip", gdt);
    }
}
