// Stand-in for Unity Ads (com.unity3d.ads): only the members the app calls; a load succeeds unless
// standin.AdStandIn.failUnity is set, and a shown ad is the plain screen that closes.
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
