package com.pelvavik.plugin;

/**
 * A loaded ad that can hand over the data it was made from.
 */
public interface AdDataProvider {
    CommonAdData getAdData();
}
