/*
 * A mutable holder pairing an int count with a millisecond time.
 */
package com.pelvavik.plugin;

public class IntLongPair {
    public int count;
    public long timeMillis;

    public IntLongPair(int count, long timeMillis) {
        this.count = count;
        this.timeMillis = timeMillis;
    }
}
