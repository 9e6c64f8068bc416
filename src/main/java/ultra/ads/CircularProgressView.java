/*
 * Draws a filled round button in a square, with a gradient arc over it that runs clockwise from
 * the top for progress 0 to 100. setProgress and setCancel store state and invalidate the view,
 * and onDraw reads that state. A cancel hides the arc for one draw and then clears itself.
 * Progress 100 draws no arc and calls the end listener.
 */
package ultra.ads;

import ultra.colorful.phone.themes.ringtone.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressView extends View {
    public int progress;
    public Paint progressPaint;
    public Paint backgroundPaint;
    public LinearGradient gradient;
    public RectF arcBounds;
    public interface ProgressEndListener {
        void onProgressEnd();
    }

    public void setCancel(boolean cancelled) {
        this.cancelled = cancelled;
        invalidate();
    }

    public boolean cancelled = false;
    public ProgressEndListener progressEndListener;

    public void setOnProgressEndListener(ProgressEndListener listener) {
        this.progressEndListener = listener;
    }

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        progressPaint = new Paint();
        backgroundPaint = new Paint();
        arcBounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // Both sides take the smaller one, so a 200x120 view draws in the 120x120 square at its
        // top-left.
        if (w != h)
        {
            w= Math.min(w,h);
            h = w;
        }
        // The gradient is built once, from the size at the first draw, and later size changes do
        // not rebuild it.
        if (gradient == null)
            gradient = new LinearGradient(0, 0, w, h,
                getResources().getColor(R.color.caller_video_progress_btn_start),
                getResources().getColor(R.color.caller_video_progress_btn_end), Shader.TileMode.CLAMP);

        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(2*8);
        progressPaint.setStyle(Paint.Style.STROKE);

        // The arc is inset by half the 16-pixel stroke plus a small margin so the stroke stays
        // inside the square; for w=120 the bounds run from 8.8 to 110.5.
        arcBounds.top = arcBounds.left = 0 + 8 + 0.8f;
        arcBounds.right = w - 8 -1.5f;
        arcBounds.bottom = h - 8 - 1.5f;

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(2*8);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(getResources().getColor(R.color.btn_bg));

        // Half the side, so for w=120 the circle is centred at (60,60) with radius 59.5.
        float radius = w >> 1;
        canvas.drawCircle(radius, radius, radius-.5f, backgroundPaint);

        if (cancelled) {
            progressPaint.setColor(Color.TRANSPARENT);
            canvas.drawArc(arcBounds, -90, 360, false, progressPaint);
            cancelled = false;
            return;
        }

        // The sweep is progress as a fraction of 360 degrees from -90, so progress 25 draws a
        // quarter arc from the top; values below 0 or above 100 draw no arc.
        if (progress > 0 && progress < 100) {
            progressPaint.setColor(getResources().getColor(R.color.caller_primary_color));
            progressPaint.setShader(gradient);
            canvas.drawArc(arcBounds, -90, ((float)progress / 100) * 360, false,
                    progressPaint);
        } else if (progress == 0) {
            progressPaint.setColor(Color.TRANSPARENT);
            canvas.drawArc(arcBounds, -90, 360, false, progressPaint);
        } else if (progress == 100) {
            // This runs on every draw while progress stays at 100, not only on the first.
            if (progressEndListener != null)
                progressEndListener.onProgressEnd();
        }

    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
