/*
 * Immutable snapshot of one animated WebP frame: its position on the canvas, size, display
 * duration and its blending and disposal flags, copied from a WebpFrame when constructed. The
 * frame index is supplied by the caller instead of read from the frame, and toString prints every
 * field on one line.
 */
package ultra.ads;

import com.bumptech.glide.integration.webp.WebpFrame;

public class WebpFrameInfo {
    public final int frameNumber;
    public final int xOffset;
    public final int yOffset;
    public final int width;
    public final int height;
    public final int durationMs;
    public final boolean blendWithPreviousFrame;
    public final boolean disposeToBackgroundColor;

    /**
     * Each value is read once, so this object does not reflect later changes to webpFrame.
     */
    public WebpFrameInfo(int frameNumber, WebpFrame webpFrame) {
        this.frameNumber = frameNumber;
        this.xOffset = webpFrame.getXOffest();
        this.yOffset = webpFrame.getYOffest();
        this.width = webpFrame.getWidth();
        this.height = webpFrame.getHeight();
        this.durationMs = webpFrame.getDurationMs();
        this.blendWithPreviousFrame = webpFrame.isBlendWithPreviousFrame();
        this.disposeToBackgroundColor = webpFrame.shouldDisposeToBackgroundColor();
    }

    @Override
    public String toString() {
        return "frameNumber=" + this.frameNumber + ", xOffset=" + this.xOffset + ", yOffset=" + this.yOffset + ", width=" + this.width + ", height=" + this.height + ", duration=" + this.durationMs + ", blendPreviousFrame=" + this.blendWithPreviousFrame + ", disposeBackgroundColor=" + this.disposeToBackgroundColor;
    }
}
