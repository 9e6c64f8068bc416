/*
 * Models one caller theme item. Some fields carry JSON key annotations and the rest hold local
 * state. The resType string selects the resource kind, and each is* check compares it with one
 * RES_TYPE constant, while isPro compares type with TYPE_PRO. getDownloadUrl and getPreImageUrl
 * build remote addresses from the AppContext base URL, a folder chosen by isVideo, and the id.
 * getPreImageUrl first returns bundled asset images for the fake, border and trans kinds.
 */
package com.eltaria.bean;

import androidx.annotation.Keep;

import ultra.ads.AppContext;
import ultra.ads.BaseBean;
import ultra.ads.JsonField;

@Keep
public class CallerTheme extends BaseBean {
    /**
     * Values for the type field; within this class only TYPE_PRO is checked, by isPro.
     */
    public static final String TYPE_FREE = "free";
    /**
     * Values for the mode field, which defaults to 0 and so matches neither constant until setMode
     * is called.
     */
    public static final int CALLER_MODE_LEFT = 2;
    public static final int CALLER_MODE_RIGHT = 1;

    /**
     * Values for resType, each with one matching is* check below.
     */
    public static final String RES_TYPE_VIDEO = "video";
    public static final String RES_TYPE_IMAGE = "image";
    public static final String RES_TYPE_FAKE = "fake";
    public static final String RES_TYPE_BORDER = "border";
    public static final String RES_TYPE_TRANS = "trans";
    public static final String RES_TYPE_EMOJI = "emoji";
    public static final String RES_TYPE_3D = "3d";
    public static final String TYPE_PRO = "pro";
    public static final String TYPE_NEWLY = "newly";

    @JsonField("id")
    private long id;
    @JsonField("downloaded")
    private boolean downloaded;

    //预览图地址
    @JsonField("preImageUrl")
    private String preImageUrl;

    private boolean frontCamera;
    /**
     * offset, gyo and dt start at non-zero defaults (9, 0.9 and 1.85) and, like the other fields
     * here without a JsonField key, have no key name attached.
     */
    private int offset = 9;

    private float gyo = 0.9F;
    private float dt = 1.85F;

    private int mode;
    private String mediaType;
    @JsonField("mediaPath")
    private String mediaPath;

    @JsonField("type")
    private String type;

    //是否收藏
    private boolean favorite;

    private String name;
    @JsonField("size")
    private int size;
    /**
     * Defaults to video, so a theme whose resType is never set reports isVideo true and uses the
     * "caller" folder in built URLs; if resType is set to null, every is* check returns false and
     * URLs use the "3d" folder.
     */
    @JsonField("resType")
    private String resType = CallerTheme.RES_TYPE_VIDEO;
    /**
     * New instances start locked until setLock(false).
     */
    private boolean lock = true;
    //from type
    private String fromType = "FROM_LOCAL_IMPORT";

    @JsonField("check")
    private boolean check;

    @JsonField("hasDownload")
    private boolean hasDownload;

    /**
     * Defaults to one rather than zero.
     */
    private int resourceCount = 1;

    public String getResType() {
        return resType;
    }

    /***
     * 是否是fake的类型
     */
    public boolean isFake() {
        // The constant is on the left of equals, so a null resType yields false instead of
        // throwing; the other checks follow the same pattern.
        return RES_TYPE_FAKE.equals(getResType());
    }

    /***
     * 是否是边框装饰
     */
    public boolean isBorder() {
        return RES_TYPE_BORDER.equals(getResType());
    }

    /***
     * 是否是透明图片
     */
    public boolean isTrans() {
        return RES_TYPE_TRANS.equals(getResType());
    }

    /***
     * 是否是Emoji的表情
     */
    public boolean isEmoji() {
        return RES_TYPE_EMOJI.equals(getResType());
    }

    /***
     * 是否是图片类型
     */
    public boolean isImage() {
        return RES_TYPE_IMAGE.equals(getResType());
    }

    /***
     * 是否是3d类型
     */
    public boolean is3d() {
        return RES_TYPE_3D.equals(getResType());
    }

    /***
     * 是否是视频类型
     */
    public boolean isVideo() {
        return RES_TYPE_VIDEO.equals(getResType());
    }

    /***
     * 是否是付费
     */
    public boolean isPro() {
        // A null type counts as not pro.
        return TYPE_PRO.equals(getType());
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public long getId() {
        return id;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getDownloadUrl() {
        // No separator is inserted between the base URL and the folder, so the base URL must end
        // with one; e.g. with base B and id 42, a video gives B + "caller/42.mp4" and any other
        // resType gives B + "3d/42.mp4".
        String path = "%s%s/%s.mp4";
        return String.format(path, AppContext.getInstance().getBaseUrl(), isVideo() ? "caller" : "3d", id);
    }

    /**
     * Order matters: the three built-in kinds return asset images before mediaPath is checked, so
     * they never use preImageUrl or the server.
     */
    public String getPreImageUrl() {
        //内置类型使用assets中的预览图
        if (isFake()) {
            return "file:///android_asset/pre/19990.jpg";
        }
        if (isBorder()) {
            return "file:///android_asset/pre/19992.jpg";
        }
        if (isTrans()) {
            return "file:///android_asset/pre/19991.jpg";
        }
        // With a non-empty mediaPath the stored preImageUrl is returned unchanged, and it is null
        // if never set.
        if (mediaPath != null && !mediaPath.isEmpty()) {
            return preImageUrl;
        }
        // Otherwise the preview uses the same folder and id as the download, with a .jpg
        // extension; e.g. an image theme with id 7 gives B + "3d/7.jpg".
        String path = "%s%s/%s.jpg";
        return String.format(path, AppContext.getInstance().getBaseUrl(), isVideo() ? "caller" : "3d", id);
    }

    public void setPreImageUrl(String preImageUrl) {
        this.preImageUrl = preImageUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getGyo() {
        return gyo;
    }

    public void setGyo(float gyro) {
        this.gyo = gyro;
    }

    public float getDt() {
        return dt;
    }

    public void setDt(float dt) {
        this.dt = dt;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isHasDownload() {
        return hasDownload;
    }

    public void setHasDownload(boolean hasDownload) {
        this.hasDownload = hasDownload;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int count) {
        this.resourceCount = count;
    }
}
