// Stand-in for Fyber FairBid (com.fyber.fairbid.ads): only the members the app calls; a request
// makes the placement available unless standin.AdStandIn.failFyber is set.
package com.fyber.fairbid.ads.interstitial;

public interface InterstitialListener {
    void onShow(String placementId);

    void onClick(String placementId);

    void onHide(String placementId);

    void onAvailable(String placementId);

    void onUnavailable(String placementId);
}
