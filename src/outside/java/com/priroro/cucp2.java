/*
 * Concrete subclass of Cucp2Base in this package, adding no members.
 */
package com.priroro;

import ultra.ads.Cucp2Base;

public class cucp2 extends Cucp2Base {
}
