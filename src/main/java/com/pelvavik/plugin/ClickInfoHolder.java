package com.pelvavik.plugin;

/**
 * Holds the touch positions and times of the last click on an ad.
 */
public class ClickInfoHolder {
    public ClickInfo clickInfo = new ClickInfo();

    public static class ClickInfo {
        public int clickDownX;
        public int clickDownY;
        public int downX;
        public int downY;
        public long downTime;
        public int clickUpX;
        public int clickUpY;
        public int upX;
        public int upY;
        public long upTime;
    }
}
