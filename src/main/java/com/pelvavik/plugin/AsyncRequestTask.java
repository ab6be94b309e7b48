/*
 * Sends one request through RequestSender in the background; execute it with a Context, an Integer
 * type and a String data, in that order.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.os.AsyncTask;

public final class AsyncRequestTask extends AsyncTask {

    @Override
    public Object doInBackground(Object... params) {
        try {
            Context context = (Context) params[0];
            Integer type = (Integer) params[1];
            String data = (String) params[2];
            RequestSender.send(context, type, data, 8000);
        } catch (Exception ex) {

        }
        return null;
    }
}
