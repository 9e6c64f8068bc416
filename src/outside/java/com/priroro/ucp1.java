/*
 * Concrete subclass of Ucp1Base in this package, adding no members.
 */
package com.priroro;

import ultra.ads.Ucp1Base;

public class ucp1 extends Ucp1Base {
}
