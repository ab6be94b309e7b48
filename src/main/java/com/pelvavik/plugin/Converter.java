/*
 * Joins Result and Converter2 under one type with no members.
 */
package com.pelvavik.plugin;

public interface Converter<T, R> extends Result<T>, Converter2<T, R> {
}
