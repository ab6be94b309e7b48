/*
 * Single holder for the app's SharedPreferences file, named after the package name plus
 * "_preferences" and opened in private mode.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore implements LabelStrings {
  public static PreferenceStore instance;
  public SharedPreferences prefs;

  public PreferenceStore(Context context) {
    // 获取应用的 SharedPreferences 实例
    prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
  }

  /**
   * Created on first use; the context from that first call picks the file, and later contexts are
   * ignored.
   */
  public static PreferenceStore getInstance(Context context) {
    if (instance == null) {
      instance = new PreferenceStore(context);
    }
    return instance;
  }
}
