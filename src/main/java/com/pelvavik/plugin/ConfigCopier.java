/*
 * Holds one shared AdConfig, created on first use, and copies selected fields of a given config
 * into it under the class lock.
 */
package com.pelvavik.plugin;

public class ConfigCopier {

    public static AdConfig sharedConfig;
    public static long lastLoadTime = -1;

    public synchronized static void copyConfig(AdConfig config) {
        try {
            if (sharedConfig == null) {
                sharedConfig = new AdConfig();
            }
            sharedConfig.setSlotId(config.slotId);
            sharedConfig.priority = config.priority;
            sharedConfig.retryCount = config.retryCount;
            sharedConfig.cacheSeconds = config.cacheSeconds;
            sharedConfig.fallbackMode = config.fallbackMode;
            sharedConfig.loadMode = config.loadMode;
            // Stays false unless the source flag is set and its flags object exists and is
            // enabled.
            sharedConfig.flagsEnabled = config.flagsEnabled && config.flags != null && config.flags.isEnabled();
        } catch (Exception e) {
          
        }

    }
}
