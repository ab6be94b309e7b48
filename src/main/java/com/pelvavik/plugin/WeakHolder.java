/*
 * Holds a weak reference to one value; ref is null until the first set, and each set replaces it.
 */
package com.pelvavik.plugin;

import java.lang.ref.WeakReference;

public class WeakHolder<T> {
    public WeakReference<T> ref;

    public void set(T t) {
        ref = new WeakReference<T>(t);
    }
}
