package com.pelvavik.plugin;

/**
 * The app's stored settings, handed on to PluginHelper.collectSensorData.
 */
public class SettingsStore {
}
