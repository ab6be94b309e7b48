/*
 * Filters a package list sent by the server down to the packages installed here. parse walks the
 * "packages" array, asks the PackageManager about each name, and keeps the ones it finds in array
 * order.
 */
package com.pelvavik.plugin;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server which apps to look for and answers with those of them installed here.
 */
public class InstalledAppChecker extends BaseLoader {

    public InstalledAppChecker(Context context) {
        super(context, null);
    }

    @Override
    public String getType() {
        return LoaderTypes.APP_CHECK;
    }

    @Override
    public String getExtra() {
        return null;
    }

    @Override
    public Object parse(JSONObject json) {
        List<String> installed = new ArrayList<>();
        JSONArray packages = json.optJSONArray("packages");
        for (int i = 0; packages != null && i < packages.length(); i++) {
            try {
                // getPackageInfo throws for an absent package, so the catch skips that name. A
                // missing array gives an empty list.
                context.getPackageManager().getPackageInfo(packages.optString(i), 0);
                installed.add(packages.optString(i));
            } catch (Exception ignored) {
            }
        }
        return installed;
    }
}
