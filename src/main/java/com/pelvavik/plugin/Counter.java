/*
 * Holds one public mutable int, count, which any caller can read or change.
 */
package com.pelvavik.plugin;

public class Counter {
    public int count;
}
