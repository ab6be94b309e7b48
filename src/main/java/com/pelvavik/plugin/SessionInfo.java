package com.pelvavik.plugin;

public class SessionInfo {
    /** The session id the requests carry; made once per process by AdLoadTask. */
    public static String sid;
}
