// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members the app calls; a load
// succeeds with a blank ad unless standin.AdStandIn.failAppLovin is set.
package com.applovin.mediation;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", -1, -1);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", -1, -1);
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE", -1, -1);

    private final String label;
    private final int widthDp;
    private final int heightDp;

    private MaxAdFormat(String label, int widthDp, int heightDp) {
        this.label = label;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public String getLabel() {
        return label;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }
}
