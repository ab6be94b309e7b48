package com.pelvavik.plugin;

/**
 * Where a view-based ad is shown; ViewHost is the one kind.
 */
public interface AdParams {
}
