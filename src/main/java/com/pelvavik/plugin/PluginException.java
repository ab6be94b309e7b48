/*
 * Checked exception whose message is always its simple class name.
 */
package com.pelvavik.plugin;

/**
 * 插件异常。
 */
public class PluginException extends Exception {
    public final static String TAG = PluginException.class.getSimpleName();

    public PluginException() {
        super(TAG);
    }
}
