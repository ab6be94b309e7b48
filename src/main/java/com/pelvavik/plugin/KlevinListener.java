package com.pelvavik.plugin;

import com.tencent.klevin.listener.InitializationListener;

/** Marks the Klevin SDK ready (GlobalFlag.klevinInitialized) once its init succeeds. */
public class KlevinListener implements InitializationListener {
    @Override
    public void onSuccess() {
        GlobalFlag.klevinInitialized = true;
    }

    @Override
    public void onError(int code, String message) {
    }
}
