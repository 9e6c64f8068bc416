/*
 * Draws an animated frame in which a rotating sweep gradient shows through a rounded border ring
 * and an optional bitmap fills the inner area. setSize stores the view size and calls updatePath,
 * which builds the ring and inner clip paths, drops the cached gradient and computes the bitmap
 * crop. draw does nothing until that has produced a clip path. Each update call advances the
 * rotation and the pulsing overlay alpha that the next draw uses.
 */
package ultra.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.SweepGradient;

import java.lang.reflect.Field;

public class ShaderRenderer {
    public Bitmap bitmap;
    public SweepConfig config;
    public float rotation, overlayAlpha, offset = 0;
    public boolean reversing;
    public int width, height, radius, inset;
    public Path clipPath, bitmapClipPath;
    public SweepGradient sweepGradient;
    public final Paint paint = new Paint();
    public boolean bitmapVisible;
    public Rect srcRect, dstRect;

    public ShaderRenderer(Bitmap bitmap, SweepConfig config) {
        this.bitmap = bitmap;
        this.rotation = 0f;
        this.overlayAlpha = 0f;
        this.reversing = false;
        this.config = config;
        paint.setAntiAlias(true);
        this.bitmapVisible = true;
    }

    public void draw(Canvas canvas) {
        if (canvas == null || clipPath == null || config == null) return;

        canvas.save();
        canvas.drawColor(Color.argb(255, 0, 0, 0));
        // Built on the first draw after each size change and then reused. If construction
        // throws, the circle is drawn without a shader and the next draw tries again.
        if (sweepGradient == null) {
            try {
                sweepGradient = new SweepGradient(width >> 1, height >> 1, config.getColors(), config.getPositions());
                paint.setShader(sweepGradient);
            } catch (Exception ignored) {}
        }
        canvas.clipPath(clipPath);
        // The clip is applied before the rotation, so the ring stays fixed and only the gradient
        // circle spins about the view centre.
        canvas.rotate(rotation, width >> 1, height >> 1);
        canvas.drawCircle(width >> 1, height >> 1, radius, paint);
        // 叠加控制
        canvas.drawColor(Color.argb((int) overlayAlpha, 0, 0, 0));
        canvas.restore();

        // After recycleBitmap, or while bitmapVisible is false, the inner area keeps the opaque
        // black fill.
        if (bitmap != null && !bitmap.isRecycled() && bitmapVisible) {
            canvas.save();
            canvas.clipPath(bitmapClipPath);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.drawColor(Color.argb((int)130, 0, 0, 0));
            canvas.restore();
        }
    }

    /**
     * Returns the status bar height in pixels, first from the public android dimen resource and
     * then by reflection on the internal dimen class. It returns 0 if both fail, and updatePath
     * treats 0 as unknown.
     */
    public final int getStatusBarHeight() {
        // 获得状态栏高度
        int height = 0;
        int resourceId = AppContext.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            try {
                height = AppContext.getContext().getResources()
                        .getDimensionPixelSize(resourceId);
            } catch (Exception ignored) {}
        }
        if (height <= 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int resValue = Integer.parseInt(field.get(obj).toString());
                height = AppContext.getContext().getResources().getDimensionPixelSize(resValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return height;
    }

    public final void updatePath() {
        if (width == 0 || height == 0) return;
        sweepGradient = null;
        paint.setShader(null);

        // The square root is truncated before the integer halving. For 1080 by 1920, sqrt(4852800)
        // is about 2202.9, so radius is 2202 / 2 = 1101, enough for the rotated circle to reach
        // every corner.
        radius = (int) Math.sqrt(width * width + height * height) / 2;

        int r1, r2, r3;
        // A view whose width differs from the screen gets a thicker inset (1.5 times width over
        // the divisor) and a notch depth of width / 10. A full-width view makes the notch reach
        // below the status bar.
        if (DisplayUtils.getScreenWidth(AppContext.getContext()) != width) {
            r1 = width / 10;
            r2 = width / 10;
            r3 = width / 8;
            inset = (int) (width/config.getDivisor() * 1.5f);
        } else {
            int statusBarHeight = getStatusBarHeight();
            inset = (int)(width/config.getDivisor());
            if (statusBarHeight<=0) {
                r1 = width / 11;
            } else {
                r1 = statusBarHeight + inset;
            }
            r2 = width / 15;
            r3 = width / 8;
        }

        Path path = new Path();
        path.addRoundRect(inset, inset, width - inset, height - inset, r2, r2, Path.Direction.CW);
        // The notch is added only while its inner edges stay left of the centre; otherwise the
        // inner area stays a plain rounded rectangle.
        if ((width>>3) + offset + inset < width >> 1) {
            Path outPath = new Path();
            outPath.addRoundRect((width>>3) + offset, 0, width - (width>>3) - offset, r1, new float[]{0, 0, 0, 0, r3, r3, r3, r3}, Path.Direction.CW);
            Path innerPath = new Path();
            innerPath.addRoundRect((width>>3) + offset + inset, -inset, width - (width>>3) - offset - inset, r1-inset, new float[]{0, 0, 0, 0, r3, r3, r3, r3}, Path.Direction.CW);
            // Cutting out the bar and adding back the bar shrunk by inset lets the ring bend
            // around the notch at the same thickness.
            path.op(outPath, Path.Op.DIFFERENCE);
            path.op(innerPath, Path.Op.UNION);
        }
        // bitmapClipPath is the inner area, and clipPath is the full rounded rectangle minus it,
        // which is the ring.
        bitmapClipPath = new Path(path);
        clipPath = new Path();
        clipPath.addRoundRect(0, 0, width, height, r2, r2, Path.Direction.CW);
        clipPath.op(path, Path.Op.DIFFERENCE);

        // bitmap
        if (bitmap != null) {
            int bw = bitmap.getWidth(), bh = bitmap.getHeight();
            // A zero-sized bitmap returns here and leaves srcRect and dstRect from any earlier
            // call.
            if (bh == 0 || bw == 0) return;
            // 归一化：按比例缩放到控件尺寸，截取中间区域
            float scaleY = (float)height / bh;
            float scaleX = (float)width / bw;
            Rect sRect;
            // This is a centre crop. For a 1000 by 1000 bitmap in a 1080 by 1920 view, scaleY 1.92
            // beats scaleX 1.08, so cutHalf = (int)(1080 / 1.92) = 562, left = 219, and columns
            // 219 to 781 are drawn.
            if (scaleY > scaleX) {
                // 按高度缩放，取中间区域
                int cutHalf = (int)(width / scaleY);
                int left = (bw - cutHalf) / 2;
                sRect = new Rect(left, 0, left + cutHalf, bh);
            } else {
                // 按宽度缩放，取中间区域
                int cutHalf = (int)(height / scaleX);
                int top = (bh - cutHalf) / 2;
                sRect = new Rect(0, top, bw, top + cutHalf);
            }
            srcRect = sRect;
            dstRect = new Rect(0, 0, width, height);
        }
    }

    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
        updatePath();
    }

    /**
     * rotation restarts at 0 once it reaches 360. With a non-negative step, overlayAlpha moves by
     * that step, is clamped to 0..200 and changes direction at either end: with step 50 it goes 0,
     * 50, …, 200, 150, …, 0.
     */
    public void update() {
        rotation += config.getRotationStep();
        if (rotation >= 360f) rotation = 0f;
        if (config.getOverlayStep() >= 0) {
            overlayAlpha = reversing ? overlayAlpha - config.getOverlayStep() : overlayAlpha + config.getOverlayStep();
            overlayAlpha = overlayAlpha < 0f ? 0f : overlayAlpha > 200f ? 200f : overlayAlpha;
        }
        if (!reversing && overlayAlpha >= 200f) reversing = true;
        else if (reversing && overlayAlpha <= 0f) reversing = false;
    }

}
