/*
 * A Glide bitmap transformation that redraws each loaded image with rounded corners into a pooled
 * bitmap of the same size. The radius is fixed at construction, either in pixels or converted from
 * dp, and is written into the disk cache key so images cached with different radii are kept apart.
 * transform ignores the requested output size and hands the work to the static roundBitmap.
 */
package ultra.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {

    public float cornerRadius;

    /** The radius in pixels. */
    public RoundedCornersTransform(int radiusPx) {
        cornerRadius = radiusPx;
    }

    public RoundedCornersTransform(Context context, int radiusDp) {
        // Uses the system display density, not the given context's; for example, 8 dp at density
        // 2.0 gives a 16 px radius.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
    }

    public static Bitmap roundBitmap(BitmapPool pool, Bitmap source, float cornerRadius) {
        if (source == null) return null;

        // ARGB_8888 gives the result an alpha channel, so the cut-away corners can be transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        // The rect drawn below matches the source size exactly, so the CLAMP shader only samples
        // inside the bitmap.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + cornerRadius).getBytes(Key.CHARSET));
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform, cornerRadius);
    }
}
