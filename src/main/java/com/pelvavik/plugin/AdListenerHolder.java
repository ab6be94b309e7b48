package com.pelvavik.plugin;

import android.view.ViewGroup;

/**
 * What a banner request holds besides its config: the container its rendered view goes into.
 */
public class AdListenerHolder {
    public ViewGroup container;

    public AdListenerHolder(ViewGroup container) {
        this.container = container;
    }
}
