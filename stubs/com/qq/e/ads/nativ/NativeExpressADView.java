// Stand-in for the GDT ad SDK (com.qq.e), absent here.
package com.qq.e.ads.nativ;

import android.widget.FrameLayout;

/** One express ad's view; render() reports render success to its ad's listener. */
public class NativeExpressADView extends FrameLayout {
    public final NativeExpressAD ad;

    public NativeExpressADView(NativeExpressAD ad) {
        super(ad.context);
        this.ad = ad;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void render() {
        ad.listener.onRenderSuccess(this);
    }

    public void destroy() {
    }
}
