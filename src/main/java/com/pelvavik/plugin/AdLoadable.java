package com.pelvavik.plugin;

/**
 * A loader a coordinator starts and destroys.
 */
public interface AdLoadable {
    void load();

    void destroy();

    boolean isError();
}
