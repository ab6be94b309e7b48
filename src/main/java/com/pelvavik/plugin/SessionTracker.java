package com.pelvavik.plugin;

/**
 * The app's session tracking, handed on to PluginHelper.collectSensorData.
 */
public class SessionTracker {
}
