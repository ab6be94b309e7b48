/*
 * Runs an ad request off the main thread. doInBackground asks the RequestHandler for JSON request
 * text, adds device identifiers and a session id, posts it to the handler's URL through the
 * HttpRequester, and has the handler parse the reply. onPostExecute then hands that result to the
 * handler's onResult on the main thread. args must hold a Context at index 0. Any exception, such
 * as request text that is not valid JSON, ends the background step with null, and that null is
 * still delivered to onResult.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 异步请求任务：构建请求数据并附加设备信息后发送，结果交给处理者。
 */
public class AdLoadTask extends AsyncTask<Object, Void, Object[]> {
    /**
     * Builds the request, parses the response and receives the result; when it is null the task
     * sends nothing and delivers nothing.
     */
    public final RequestHandler requestHandler;
    public final Object[] args;
    public final HttpRequester requester;

    @Override
    public Object[] doInBackground(Object... objects) {
        try {
            if (requestHandler != null) {

                // A non-Context here throws ClassCastException, which the catch below turns into a
                // null result.
                Context context = (Context) args[0];

                String requestData = requestHandler.buildRequest(objects);

                JSONObject obj = new JSONObject(requestData);
                // The session id is worked out once and kept in the static SessionInfo.sid, so
                // later tasks reuse it. It is derived from the MAC address, or from the UUID when
                // the MAC is empty or equals InvalidIds.DEFAULT_MAC.
                if (TextUtils.isEmpty(SessionInfo.sid)) {
                    SessionInfo.sid = MacAddressUtil.generateSid(context,
                            TextUtils.isEmpty(AppConfig.getMacAddress(context)) || InvalidIds.DEFAULT_MAC.equals(AppConfig.getMacAddress(context))
                                    ? AppConfig.getUuid(context) : AppConfig.getMacAddress(context));
                }

                // JSONObject.put replaces existing names, so these device fields override any of
                // the same names in the handler's JSON.
                obj.put("bid", TextUtils.isEmpty(String.valueOf(PluginHelper.currentTimeMillis()))
                        ? "" : String.valueOf(PluginHelper.currentTimeMillis()));
                obj.put("imei", AppConfig.getImei(context));
                obj.put("oaid", MacAddressUtil.oaid);
                obj.put("mac", AppConfig.getMacAddress(context));
                obj.put("uuid", AppConfig.getUuid(context));
                obj.put("sid", SessionInfo.sid);
                requestData = obj.toString();

                // The handler supplies the URL and later gets the same varargs again with the
                // response, so it can match the two.
                HttpResponse result = requester.post(requestHandler.getUrl(), requestData);

                return requestHandler.parseResponse(objects, result);
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    @Override
    public void onPostExecute(Object[] results) {
        try {
            if (requestHandler != null) {
                requestHandler.onResult(results);
            }
        } catch (Exception ignored) {
        }
    }

    public AdLoadTask(RequestHandler requestHandler, Object[] args, HttpRequester requester) {
        this.requestHandler = requestHandler;
        this.args = args;
        this.requester = requester;
    }
}
