/*
 * Concrete subclass of Ucp7Base in this package, adding no members.
 */
package com.priroro;

import ultra.ads.Ucp7Base;

public class ucp7 extends Ucp7Base {
}
