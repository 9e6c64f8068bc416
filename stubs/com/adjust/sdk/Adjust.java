// Stand-in for the Adjust attribution SDK (com.adjust.sdk): only the members the app calls. It
// keeps the config it was started with and sends nothing anywhere.
package com.adjust.sdk;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
