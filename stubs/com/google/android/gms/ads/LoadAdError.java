// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members the
// app calls; a load succeeds with a blank ad unless standin.AdStandIn.failGoogle is set.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error of a load the stand-in was told to fail. */
    public static LoadAdError noFill() {
        return new LoadAdError(standin.AdStandIn.NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
