/*
 * Concrete subclass of Ucp8Base in this package, adding no members.
 */
package com.priroro;

import ultra.ads.Ucp8Base;

public class ucp8 extends Ucp8Base {
}
