package com.pelvavik.plugin;

/**
 * The app's event tracking, handed on to PluginHelper.collectSensorData.
 */
public class EventTracker {
}
