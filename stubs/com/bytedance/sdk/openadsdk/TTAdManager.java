// Stand-in for Pangle (com.bytedance.sdk.openadsdk, TT* API): only the members the app calls; a
// load succeeds with a blank ad unless standin.AdStandIn.failPangle is set.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
