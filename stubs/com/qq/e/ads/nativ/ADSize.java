// Stand-in for the GDT ad SDK (com.qq.e), absent here.
package com.qq.e.ads.nativ;

/** The size an express ad is laid out at; FULL_WIDTH and AUTO_HEIGHT leave it to the view. */
public class ADSize {
    public static final int FULL_WIDTH = -1, AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
