// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members the
// app calls; a load succeeds with a blank ad unless standin.AdStandIn.failGoogle is set.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return "";
    }
}
