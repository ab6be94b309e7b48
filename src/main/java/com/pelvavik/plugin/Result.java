/*
 * Declares a generic type with parameter R and no methods.
 */
package com.pelvavik.plugin;

public interface Result<R> {
}
