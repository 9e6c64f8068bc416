// Stand-in for Unity Ads (com.unity3d.ads): only the members the app calls; a load succeeds unless
// standin.AdStandIn.failUnity is set, and a shown ad is the plain screen that closes.
package com.unity3d.ads;

import android.app.Activity;

import standin.AdStandIn;

public final class UnityAds {
    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private UnityAds() {
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.failUnity) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
            } else {
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    /** The plain screen is watched to its end, so it completes when it closes. */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        AdStandIn.showScreen(activity, () -> listener.onUnityAdsShowStart(placementId),
                () -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
    }
}
