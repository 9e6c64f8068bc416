/*
 * Concrete subclass of Cucp3Base in this package, adding no members.
 */
package com.priroro;

import ultra.ads.Cucp3Base;

public class cucp3 extends Cucp3Base {
}
