/*
 * Concrete subclass of WallpaperPreviewActivity in this package, adding no members.
 */
package com.priroro;

import ultra.ads.WallpaperPreviewActivity;

public class ucp3 extends WallpaperPreviewActivity {
}
