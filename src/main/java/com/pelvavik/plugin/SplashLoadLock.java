package com.pelvavik.plugin;

/**
 * Lock class shared by all splash loaders, so only one ad is chosen for display at a time.
 */
public final class SplashLoadLock {
}
