package com.pelvavik.plugin;

import java.nio.charset.Charset;

public class CharsetConstants {
    /** The one charset LineReader reads, and DeviceSettings writes its journal in. */
    public static final Charset DEFAULT = Charset.forName("UTF-8");
}
