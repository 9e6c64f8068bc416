// Stand-in for Pangle (com.bytedance.sdk.openadsdk, TT* API): only the members the app calls; a
// load succeeds with a blank ad unless standin.AdStandIn.failPangle is set.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = context -> new StandInAdNative(context);

    private static TTAdConfig config;

    /** Keeps the config; the stand-in needs no start-up. */
    public static void init(android.content.Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
