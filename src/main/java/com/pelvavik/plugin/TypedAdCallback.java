/*
 * A ResultHolder of T that adds a second type parameter V and no members.
 */
package com.pelvavik.plugin;

public interface TypedAdCallback<V, T> extends ResultHolder<T> {
}
