package com.pelvavik.plugin;

/** The request kinds a BaseLoader names; each is also the request's path on the server. */
public interface LoaderTypes {
    /** The SDK config: enabled, channels, ads. */
    String SDK_CONFIG = "sdkConfig";
    /** A slot's waterfall of ad configs. */
    String AD_CONFIG = "adConfig";
    /** The apps whose install state is asked for. */
    String APP_CHECK = "appCheck";
}
