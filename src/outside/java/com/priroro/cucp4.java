/*
 * Concrete subclass of Cucp4Base in this package, adding no members.
 */
package com.priroro;

import ultra.ads.Cucp4Base;

public class cucp4 extends Cucp4Base {
}
