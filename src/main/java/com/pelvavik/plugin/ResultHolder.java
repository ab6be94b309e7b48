package com.pelvavik.plugin;

/**
 * Marks a holder of a result of type T.
 */
public interface ResultHolder<T> {
}
