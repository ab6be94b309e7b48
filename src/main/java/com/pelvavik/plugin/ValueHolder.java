/*
 * Mutable holder for a single int, which starts at 0.
 */
package com.pelvavik.plugin;

/**
 * 普通数据值Holder。
 */
public class ValueHolder {
    public int value;
}
