// Stand-in for Mintegral (com.mbridge.msdk.out): only the members the app calls; a banner load
// succeeds with a blank view unless standin.AdStandIn.failMintegral is set.
package com.mbridge.msdk.out;

public class BannerSize {
    public static final int STANDARD_TYPE = 4;

    private final int width;
    private final int height;

    public BannerSize(int sizeType, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
