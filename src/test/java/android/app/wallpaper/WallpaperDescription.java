package android.app.wallpaper;

/**
 * Test-only stand-in for the Android 16 class of this name: Robolectric 4.18.1's
 * ShadowWallpaperManager names it in its method signatures, so on SDK 35 (which lacks it)
 * WallpaperManager cannot even load without it. Nothing calls it.
 */
public final class WallpaperDescription {
}
