package com.pelvavik.plugin;

/**
 * The params of a native request: the click info that the touch tracker of a registered
 * container records into.
 */
public class AdRequestParams extends ClickInfoHolder {
}
