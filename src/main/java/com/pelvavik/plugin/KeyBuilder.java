package com.pelvavik.plugin;

public class KeyBuilder {
    /**
     * The preference key for name, kept apart from the host app's own keys.
     */
    public static String build(String name) {
        return "plugin_" + name;
    }
}
