package com.pelvavik.plugin;

import android.content.Context;

import java.io.IOException;

public class RequestSender {
    /**
     * Posts data to the server's report path (see HttpClient.create) with the device's IMEI and
     * type; timeout applies to connecting and to reading. Returns the HTTP status.
     */
    public static int send(Context context, int type, String data, int timeout) throws IOException {
        HttpClient client = HttpClient.create(AppConfig.getImei(context), type, LabelStrings.REPORT_PATH);
        client.connectTimeout = timeout;
        client.readTimeout = timeout;
        try {
            return client.post(data).getResponseCode();
        } finally {
            client.disconnect();
        }
    }
}
