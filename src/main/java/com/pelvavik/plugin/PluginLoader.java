package com.pelvavik.plugin;

/**
 * The plug-ins loaded in this process, by type; type 1 is this ad plug-in.
 */
public class PluginLoader {
    public static ClassLoader getPluginClassLoader(int type) {
        return type == 1 ? PluginLoader.class.getClassLoader() : null;
    }

    /**
     * For type 1, the server address the plug-in reports to; null when it is not set.
     */
    public static String getPluginConfig(int type) {
        return type == 1 ? SdkConstants.serverUrl : null;
    }
}
