/*
 * Concrete subclass of CallerPreviewActivity in this package, adding no members.
 */
package com.priroro;

import ultra.ads.CallerPreviewActivity;

public class ucp6 extends CallerPreviewActivity {
}
