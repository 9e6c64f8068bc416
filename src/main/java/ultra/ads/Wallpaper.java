package ultra.ads;

/**
 * A wallpaper from the content server's list (see WallpaperListParser). A single ("hd") wallpaper
 * has a thumbnail (preImageUrl) and its image (resourceUrl); a double wallpaper ("double") has a
 * home image (preImageUrl) and a lock image (preImageUrl2).
 */
public class Wallpaper implements Prioritized {

    private long wallpaperId;
    private String mode;
    private String type;
    private int size;
    private float dt;
    private int resourceCount;
    private String preImageUrl;
    private String preImageUrl2;
    private String resourceUrl;
    private String level = "free";
    private boolean locked;
    private boolean vip;
    private boolean lockable;
    private int likeCount;

    public long getId() {
        return wallpaperId;
    }

    public void setWallpaperId(long wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** The list gives the size in KB. */
    public int getSizeKb() {
        return size;
    }

    public float getDt() {
        return dt;
    }

    public void setDt(float dt) {
        this.dt = dt;
    }

    /** Every wallpaper that is not a double one is a single "hd" one. */
    public boolean isHd() {
        return !isDouble();
    }

    public boolean isDouble() {
        return "double".equals(type);
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    public String getPreImageUrl() {
        return preImageUrl;
    }

    public void setPreImageUrl(String preImageUrl) {
        this.preImageUrl = preImageUrl;
    }

    public String getPreImageUrl2() {
        return preImageUrl2;
    }

    public void setPreImageUrl2(String preImageUrl2) {
        this.preImageUrl2 = preImageUrl2;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    /** The full image of a single wallpaper. */
    public String getUrl() {
        return resourceUrl;
    }

    /** The grid thumbnail of a single wallpaper. */
    public String getImageUrl() {
        return preImageUrl;
    }

    public String getHomeImage() {
        return preImageUrl;
    }

    public String getLockImage() {
        return preImageUrl2;
    }

    public String getThumbUrl() {
        return preImageUrl;
    }

    public String getFullUrl() {
        return isDouble() ? preImageUrl2 : resourceUrl;
    }

    public String getLevel() {
        return level;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isLockable() {
        return lockable;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isDownloaded() {
        return GalleryUtils.isDownloaded(wallpaperId);
    }

    /** The view type of a double-wallpaper row (DoubleImageAdapter's TYPE_IMG). */
    @Override
    public int getPriority() {
        return 1;
    }
}
