// Stand-in for TopOn (AnyThink, com.anythink): only the members the app calls; a load succeeds
// unless standin.AdStandIn.failTopOn is set, and a shown ad is the plain screen that closes.
package com.anythink.core.api;

public class ATAdInfo {
}
