/*
 * Concrete subclass of Ucp10Base in this package, adding no members.
 */
package com.priroro;

import ultra.ads.Ucp10Base;

public class ucp10 extends Ucp10Base {
}
