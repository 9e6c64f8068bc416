/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package ultra.ads;

public interface WallpaperTag {
}
