// Stand-in for Mintegral (com.mbridge.msdk.out): only the members the app calls; a banner load
// succeeds with a blank view unless standin.AdStandIn.failMintegral is set.
package com.mbridge.msdk.out;

public class MBridgeIds {
    public MBridgeIds(String placementId, String unitId) {
    }
}
