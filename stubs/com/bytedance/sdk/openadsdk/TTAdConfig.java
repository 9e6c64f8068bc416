// Stand-in for Pangle (com.bytedance.sdk.openadsdk, TT* API): only the members the app calls; a
// load succeeds with a blank ad unless standin.AdStandIn.failPangle is set.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
