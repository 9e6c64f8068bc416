// Stand-in for Pangle (com.bytedance.sdk.openadsdk, TT* API): only the members the app calls; a
// load succeeds with a blank ad unless standin.AdStandIn.failPangle is set.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
