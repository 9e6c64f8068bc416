// Stand-in for Mintegral (com.mbridge.msdk.out): only the members the app calls; a banner load
// succeeds with a blank view unless standin.AdStandIn.failMintegral is set.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUnitId() {
        return unitId;
    }
}
