package com.pelvavik.plugin;

/**
 * Counts elapsed seconds and tells its listener the total on each tick.
 */
public class TimerState {
    public long elapsed;
    public TimerListener listener;

    public TimerState(TimerListener listener) {
        this.listener = listener;
    }

    public void tick(long seconds) {
        elapsed += seconds;
        listener.onTick(this, elapsed);
    }

    public interface TimerListener {
        void onTick(TimerState timerState, long totalSeconds);
    }
}
