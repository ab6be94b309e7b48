/*
 * Fetches a file into a local path. It serves the file from a disk cache when an entry exists
 * under the given name, and otherwise downloads it over HTTP while writing to both the cache and
 * the file. The result is then checked by comparing the file's MD5 with that same name, with
 * retries on mismatch. The class also posts usage reports built from device identifiers, either on
 * the calling thread or on AsyncTask's background executor. The disk cache lives on the shared
 * DeviceIdProvider instance, so later calls reuse the one opened here.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdDownloader implements LabelStrings {

    /**
     * Returns a Counter whose count is 200 (HTTP_OK) when the file's MD5 equals safeName. It is -1
     * when the hash still differs after retries run out, and -2 when an exception escapes. A
     * silently failed download is settled by the hash check. safeName is both the cache key and
     * the expected hash. Example: retry 2 allows up to three attempts in all, since each mismatch
     * recurses with retry - 1 until it reaches 0.
     */
    public static Counter downloadFile(String url, String safeName, File newFile, int retry) {
        Counter counter = new Counter();
        HttpClient client = null;
        DeviceIdProvider provider = DeviceIdProvider.getInstance();
        DeviceSettings cache = null;
        // The cache is opened lazily on first use; if opening fails the field stays null and the
        // download goes ahead without caching.
        if (null == provider.diskCache) {
            try {
                File dir = FileStore.getCacheDir(provider.getContext());
                if (!dir.exists() || dir.isFile()) {
                    //noinspection ResultOfMethodCallIgnored
                    dir.mkdirs();
                }
                provider.diskCache = DeviceSettings.open(dir, 0, 1, 1024 * 1024 * 100);
            } catch (Exception e) {
            }
        }
        cache = provider.diskCache;
        try {
            DeviceSettings.Snapshot snapshot;
            // A cache hit copies stream 0 of the snapshot into newFile and makes no network
            // request.
            if (null != cache && null != (snapshot = cache.get(safeName))) {
                InputStream cachedStream = snapshot.streams[0];
                FileOutputStream fos = new FileOutputStream(newFile);
                byte[] buffer = new byte[1024 * 8];
                int count;
                // read returns -1 at end of stream, so the loop stops there; copying goes in 8 KB
                // chunks.
                while ((count = cachedStream.read(buffer, 0, buffer.length)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                cachedStream.close();
            } else {
                // The URL is split into host, port and file path for HttpClient; getPort gives -1
                // when the URL names no port.
                URL uri = new URL(url);
                String host = uri.getHost();
                int port = uri.getPort();
                String file = uri.getFile();
                try {
                    client = new HttpClient(host, port, file, 0);
                    client.connectTimeout = 20 * 1000;
                    client.readTimeout = 30 * 1000;
                    // Only a 200 response writes the file; any other status leaves newFile as it
                    // was, so the hash check below decides the outcome.
                    if (HttpURLConnection.HTTP_OK == client.getResponseCode()) {
                        FileOutputStream fileOut = new FileOutputStream(newFile);
                        if (null == cache) {
                            client.writeTo(fileOut);
                        } else {
                            DeviceSettings.Editor editor = cache.edit(safeName);
                            // With a cache, the body goes to cache stream 0 and to the file in one
                            // pass, then the entry is committed and the cache trimmed.
                            client.writeTo(editor.newStream(0), fileOut);
                            editor.commit();
                            cache.trim();
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (null != client) {
                        client.disconnect();
                    }
                }
            }
            // The name doubles as the expected MD5 of the content, so a stale cache entry or a
            // truncated download fails here.
            if (safeName.equals(FileHasher.md5(newFile))) {
                counter.count = HttpURLConnection.HTTP_OK;
            } else {
                if (retry > 0) {
                    // On mismatch the cache entry is removed and the cache flushed and closed,
                    // then the file is deleted before the next attempt.
                    if (null != cache) {
                        cache.remove(safeName);
                        synchronized (cache) {
                            cache.flush();
                            cache.close();
                            cache.journal.flush();
                        }
                    }
                    FileStore.delete(newFile);
                    counter = downloadFile(url, safeName, newFile, retry - 1);
                } else {
                    counter.count = -1;
                }
            }
        } catch (Exception e) {
            counter.count = -2;
        }
        return counter;
    }

    /**
     * 上报状态
     */
    public static void reportStat(Context context, final int reportType,
                                  final String targetPackageName) {
        HttpClient client = null;
        try {
            // The report holds the device id, Android id, report type, IMEI, the fixed value 3100
            // as version and this app's package name; the target package is added only when it is
            // non-null.
            RequestParams params = new RequestParams();
            params.put(KEY_DEVICE_ID, DeviceIdProvider.getInstance().getDeviceId());
            params.put(KEY_ANDROID_ID, DeviceIdProvider.getInstance().androidId);
            params.put(KEY_REPORT_TYPE, reportType);
            params.put(KEY_IMEI, DeviceInfo2.getImei(context));
            params.put(KEY_VERSION, 3100);
            params.put(KEY_PACKAGE_NAME, context.getPackageName());
            if (targetPackageName != null) {
                params.put(KEY_TARGET_PACKAGE, targetPackageName);
            }
            // The serialized parameters are passed through CommonUtils.encode before posting.
            String data = CommonUtils.encode(params.toString());
            HttpClient request = HttpClient.create(DeviceIdProvider.getInstance().imei,
                    DeviceIdProvider.getInstance().platformType, REPORT_PATH);
            request.connectTimeout = 20 * 1000;
            request.readTimeout = 30 * 1000;
            client = request.post(data);
            // On 200 the response body is consumed; other statuses and all exceptions are ignored,
            // and any returned client is disconnected in finally.
            if (HttpURLConnection.HTTP_OK == client.getResponseCode()) {
                client.consume();
            }
        } catch (Exception e) {
        } finally {
            if (null != client) {
                client.disconnect();
            }
        }
    }

    /**
     * 异步上报行为数据
     */
    public static void reportAsync(final int reportType,
                                   final String targetPackageName) {
        // Runs reportStat on AsyncTask's shared executor with the provider's stored context, so
        // the caller does not block on the network.
        AsyncTask.execute(new Runnable() {
            public void run() {
                reportStat(DeviceIdProvider.getInstance().getContext(), reportType,
                        targetPackageName);
            }
        });
    }

}
