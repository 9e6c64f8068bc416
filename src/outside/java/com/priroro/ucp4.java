/*
 * Concrete subclass of Ucp4Base in this package, adding no members.
 */
package com.priroro;

import ultra.ads.Ucp4Base;

public class ucp4 extends Ucp4Base {
}
