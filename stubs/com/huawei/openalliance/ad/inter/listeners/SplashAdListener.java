// Stand-in for the Huawei ad SDK (com.huawei.openalliance.ad.inter), absent here.
package com.huawei.openalliance.ad.inter.listeners;

public abstract class SplashAdListener {
    public abstract void onAdLoaded();

    public abstract void onAdFailed(int errorCode);

    public abstract void onAdShowed();

    public abstract void onAdClicked();

    public abstract void onAdDismissed();
}
