// Stand-in for TopOn (AnyThink, com.anythink): only the members the app calls; a load succeeds
// unless standin.AdStandIn.failTopOn is set, and a shown ad is the plain screen that closes.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }
}
