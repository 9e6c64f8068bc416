/*
 * Concrete subclass of Ucp2Base in this package, adding no members.
 */
package com.priroro;

import ultra.ads.Ucp2Base;

public class ucp2 extends Ucp2Base {
}
