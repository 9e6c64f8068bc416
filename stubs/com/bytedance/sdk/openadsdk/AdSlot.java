// Stand-in for Pangle (com.bytedance.sdk.openadsdk, TT* API): only the members the app calls; a
// load succeeds with a blank ad unless standin.AdStandIn.failPangle is set.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
