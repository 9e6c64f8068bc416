/*
 * Concrete subclass of Ucp9Base in this package, adding no members.
 */
package com.priroro;

import ultra.ads.Ucp9Base;

public class ucp9 extends Ucp9Base {
}
