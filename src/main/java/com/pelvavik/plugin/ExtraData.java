package com.pelvavik.plugin;

/**
 * Marks the extra data that goes along with an ad.
 */
public interface ExtraData {
}
