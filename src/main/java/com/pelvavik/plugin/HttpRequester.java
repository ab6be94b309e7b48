/*
 * Sends one JSON POST with the same 8-second limit for connect and read, and returns the status
 * code and the body decoded as UTF-8.
 */
package com.pelvavik.plugin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts a JSON body and reads the answer. */
public class HttpRequester {
    public int timeoutMillis = 8000;

    public HttpResponse post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeoutMillis);
            conn.setReadTimeout(timeoutMillis);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // Status codes of 400 and above read the error stream, so a 404 or 500 still comes
            // back as an HttpResponse with its body. If that stream is null, the loop skips it and
            // the body is empty.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; in != null && (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return new HttpResponse(code, buf.toString("UTF-8"));
        } finally {
            // Runs on both return and exception, so the connection is released either way.
            conn.disconnect();
        }
    }
}
