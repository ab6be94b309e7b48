package com.pelvavik.plugin;

/** Set once the network's SDK has been initialised in this process. */
public class BaiduInitState {
    public static boolean initialized;
}
