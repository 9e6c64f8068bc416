/*
 * Concrete subclass of CallerRecordActivity in this package, adding no members.
 */
package com.priroro;

import ultra.ads.CallerRecordActivity;

public class cucp1 extends CallerRecordActivity {
}
