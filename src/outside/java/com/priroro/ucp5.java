/*
 * Concrete subclass of ContactThemeActivity in this package, adding no members.
 */
package com.priroro;

import ultra.ads.ContactThemeActivity;

public class ucp5 extends ContactThemeActivity {
}
