package com.pelvavik.plugin;

/** Set by KlevinListener once the Klevin SDK reports its init success. */
public class GlobalFlag {
    public static boolean klevinInitialized;
}
