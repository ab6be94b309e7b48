/*
 * Timer listener that fires once the reported seconds reach the current threshold. When it fires,
 * it collects sensor data, stores today's formatted date under "today_repeatedly_flag", raises the
 * threshold to 28800 and zeroes the timer's elapsed time.
 */
package com.pelvavik.plugin;

import android.app.Application;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyFlagResetListener implements TimerState.TimerListener {
  public final long[] thresholds;
  public final Application application;
  public final EventTracker eventTracker;
  public final SessionTracker sessionTracker;
  public final SettingsStore settingsStore;
  public final SensorSnapshot sensorSnapshot;
  public final SimpleDateFormat dateFormat;

  public DailyFlagResetListener(long[] thresholds, Application application, EventTracker eventTracker, SessionTracker sessionTracker, SettingsStore settingsStore, SensorSnapshot sensorSnapshot, SimpleDateFormat dateFormat) {
    this.thresholds = thresholds;
    this.application = application;
    this.eventTracker = eventTracker;
    this.sessionTracker = sessionTracker;
    this.settingsStore = settingsStore;
    this.sensorSnapshot = sensorSnapshot;
    this.dateFormat = dateFormat;
  }

  @Override
  public void onTick(TimerState timerState, long totalSeconds) {
    // thresholds is a one-element array held by reference, so writing index 0 changes later ticks
    // and anyone else sharing the array.
    if (totalSeconds >= thresholds[0]) {
      PluginHelper.collectSensorData(this.application, false, null, null, this.eventTracker, this.sessionTracker, this.settingsStore, this.sensorSnapshot);
      PreferenceStore preferenceStore = PreferenceStore.getInstance(this.application);
      String formattedDate = dateFormat.format(new Date());
      ByteUtils.putString(preferenceStore.prefs, "today_repeatedly_flag", formattedDate);
      // 28800 seconds is 8 hours, the threshold for every later check; elapsed is zeroed so the
      // timer counts again from the start.
      thresholds[0] = 28800L;
      timerState.elapsed = 0L;
    }
  }
}
