package ultra.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/** Glide transform that paints one colour (usually translucent) over the image. */
public class ColorOverlayTransform extends BitmapTransformation {

    private final int color;

    public ColorOverlayTransform(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        canvas.drawColor(color);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("ColorOverlayTransform" + color).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorOverlayTransform && ((ColorOverlayTransform) o).color == color;
    }

    @Override
    public int hashCode() {
        return ("ColorOverlayTransform" + color).hashCode();
    }
}
