/*
 * Generic interface with type parameters E and R and no methods.
 */
package com.pelvavik.plugin;

public interface ResultMapper<E, R> {
}
