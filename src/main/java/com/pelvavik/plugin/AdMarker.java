/*
 * Empty marker interface; it declares no members for implementers.
 */
package com.pelvavik.plugin;

public interface AdMarker {
}
