// Stand-in for Unity Ads (com.unity3d.ads): only the members the app calls; a load succeeds unless
// standin.AdStandIn.failUnity is set, and a shown ad is the plain screen that closes.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
