package com.pelvavik.plugin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP exchange over HttpURLConnection; the connection opens on the first call that needs it.
 */
public class HttpClient {
    public final String url;
    /** 0 for GET, otherwise POST. */
    public final int method;
    public int connectTimeout;
    public int readTimeout;
    public final Map<String, String> headers = new HashMap<>();
    public HttpURLConnection connection;

    /**
     * port -1 leaves the protocol's default port.
     */
    public HttpClient(String host, int port, String file, int method) {
        this.url = "http://" + host + (port == -1 ? "" : ":" + port) + file;
        this.method = method;
    }

    /**
     * A POST to path on the server (SdkConstants.serverUrl) that carries imei and type as headers.
     */
    public static HttpClient create(String imei, int type, String path) throws IOException {
        URL target = new URL(SdkConstants.serverUrl + path);
        HttpClient client = new HttpClient(target.getHost(), target.getPort(), target.getPath(), 1);
        if (imei != null) {
            client.headers.put("imei", imei);
        }
        client.headers.put("type", String.valueOf(type));
        return client;
    }

    public HttpURLConnection open() throws IOException {
        if (connection == null) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod(method == 0 ? "GET" : "POST");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    /**
     * Sends data (UTF-8) as the request body.
     */
    public HttpClient post(String data) throws IOException {
        open().setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(data.getBytes("UTF-8"));
        out.close();
        return this;
    }

    public int getResponseCode() throws IOException {
        return open().getResponseCode();
    }

    /**
     * Copies the response body into every one of outs, then closes them.
     */
    public void writeTo(OutputStream... outs) throws IOException {
        InputStream in = open().getInputStream();
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                for (OutputStream out : outs) {
                    out.write(buffer, 0, count);
                }
            }
        } finally {
            in.close();
            for (OutputStream out : outs) {
                out.close();
            }
        }
    }

    /**
     * Reads the response body to its end and returns it as UTF-8 text.
     */
    public String consume() throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeTo(body);
        return body.toString("UTF-8");
    }

    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
