/*
 * Draws a horizontal call slider: a rounded track, a left circle with one icon, a right circle
 * with another, and a round thumb labelled "Slide" that starts centred. Touch handling moves the
 * thumb by the finger's horizontal distance from where it was pressed. It clamps the thumb at
 * either end and reports that side through SlideEndListener; tapping an end circle reports that
 * side too. onSizeChanged must run before touches or drawing mean anything, since width, height
 * and the centre offset all come from it. Every draw step shares one Paint, so each step sets its
 * own color and alpha before using it.
 */
package com.eltaria.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eltaria.R;

public class CallSliderView extends View {
    public int backgroundColor;
    public int height;
    public SlideEndListener listener;
    /**
     * Largest distance the thumb may travel either way from the centre. Each touch down sets it to
     * the same value as startOffset, so the thumb can reach x = 0 on the left and x = width -
     * height on the right.
     */
    public int maxOffset;
    public Paint paint;
    public int progressColor;
    public float textSize;
    public int width;
    public int leftColor;
    public int rightColor;
    public int startOffset = 0;
    /**
     * Current left edge of the square thumb in pixels; the thumb is height pixels wide, and both
     * hit testing and the two button fades read this value.
     */
    public int offset = 0;
    /**
     * Raw x where the thumb was pressed; move and release use the finger's distance from it, not
     * its absolute position.
     */
    public int touchStartX = 0;
    /**
     * True only while a gesture began on the thumb; move and release do nothing otherwise.
     */
    public boolean pressed = false;

    /**
     * Called when the thumb is dragged past either end, or when an end circle is tapped directly.
     */
    public interface SlideEndListener {
        void onSlideLeft();

        void onSlideRight();
    }

    public CallSliderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // The slider thumb starts centred horizontally
        this.startOffset = (this.width / 2) - (this.height / 2);
        // Example: a 600 x 120 view gives startOffset 300 - 60 = 240, so the thumb spans x 240 to
        // 360.
        this.offset = this.startOffset;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is painted first and the thumb with its label last, so a dragged thumb covers
        // the circles it passes over.
        drawBackground(canvas, this.paint);
        drawLeftButton(canvas, this.paint);
        drawRightButton(canvas, this.paint);
        drawSlideText(canvas, this.paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Any other action code is ignored.
        if (action == MotionEvent.ACTION_DOWN) {
            handleTouchDown(motionEvent);
        } else if (action == MotionEvent.ACTION_UP) {
            handleTouchUp(motionEvent);
        } else if (action == MotionEvent.ACTION_MOVE) {
            handleTouchMove(motionEvent);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            this.pressed = false;
            this.offset = this.startOffset;
            invalidate();
        }
        // Returning true for every action, including ignored ones, keeps this view receiving the
        // rest of the gesture.
        return true;
    }

    public final void handleTouchDown(MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        boolean inSlider = false;
        // The thumb's hit area is the height x height square starting at offset, with inclusive
        // edges.
        if (x >= this.offset && x <= this.offset + this.height && y >= 0 && y <= this.height) {
            inSlider = true;
        }
        this.pressed = inSlider;
        if (this.pressed) {
            this.touchStartX = (int) motionEvent.getX();
            // Example: width 600 and height 120 give 240, equal to startOffset, so offset may
            // range from 0 to 480.
            this.maxOffset = (this.width / 2) - (this.height / 2);
            return;
        }
        // A tap directly on one of the end buttons triggers it as well
        if (x > 0 && x < this.height && y >= 0 && y < this.height) {
            SlideEndListener slideEndListener = this.listener;
            if (slideEndListener != null) {
                slideEndListener.onSlideLeft();
            }
        }
        // The right circle's hit area is the last height pixels of the width; unlike the thumb
        // test, these edges are exclusive.
        if (x > this.width - this.height && x < this.width && y >= 0 && y < this.height) {
            SlideEndListener slideEndListener = this.listener;
            if (slideEndListener != null) {
                slideEndListener.onSlideRight();
            }
        }
    }

    public final void handleTouchMove(MotionEvent motionEvent) {
        if (this.pressed) {
            // x here is the drag distance, not a position. Example: pressed at 300, now at 560,
            // with limit 240: the distance 260 exceeds it, so offset is pinned to 480 and
            // onSlideRight fires. Each further move event past the limit calls the listener again.
            int x = (int) (motionEvent.getX() - this.touchStartX);
            this.offset = this.startOffset + x;
            int limit = this.maxOffset;
            if (x > limit) {
                this.offset = this.startOffset + limit;
                SlideEndListener slideEndListener = this.listener;
                if (slideEndListener != null) {
                    slideEndListener.onSlideRight();
                }
            } else if (x < (-limit)) {
                this.offset = this.startOffset - limit;
                SlideEndListener slideEndListener = this.listener;
                if (slideEndListener != null) {
                    slideEndListener.onSlideLeft();
                }
            }
            invalidate();
        }
    }

    /**
     * Applies the same clamp and end check as a move, so a release past either limit also calls
     * the listener. It then always returns the thumb to the centre.
     */
    public final void handleTouchUp(MotionEvent motionEvent) {
        if (this.pressed) {
            int x = (int) (motionEvent.getX() - this.touchStartX);
            this.offset = this.startOffset + x;
            int limit = this.maxOffset;
            if (x > limit) {
                this.offset = this.startOffset + limit;
                SlideEndListener slideEndListener = this.listener;
                if (slideEndListener != null) {
                    slideEndListener.onSlideRight();
                }
            } else if (x < (-limit)) {
                this.offset = this.startOffset - limit;
                SlideEndListener slideEndListener = this.listener;
                if (slideEndListener != null) {
                    slideEndListener.onSlideLeft();
                }
            }
            // Snap the thumb back to the centre on release
            this.offset = this.startOffset;
            invalidate();
        }
    }

    public final void drawBackground(Canvas canvas, Paint paint) {
        paint.setColor(this.backgroundColor);
        // The track is inset by height / 12 on every side and has corner radius height / 2, so its
        // ends are semicircles.
        int inset = this.height / 12;
        float insetF = inset;
        canvas.drawRoundRect(new RectF(insetF, insetF, this.width - inset, this.height - inset), this.height >> 1, this.height >> 1, paint);
    }

    public final void drawLeftButton(Canvas canvas, Paint paint) {
        int inset = this.height / 12;
        paint.setColor(this.leftColor);
        int currentOffset = this.offset;
        int start = this.startOffset;
        int alpha = 255;
        // Fades out as the thumb moves towards the left button
        if (currentOffset < start) {
            // This works out to about 255 * offset / startOffset. Example: startOffset 240 and
            // offset 120 give 255/240*120 = 127.5, and 255 - 127.5 truncates to 127, so alpha is
            // 128. At offset 0 the circle is fully transparent.
            alpha = 255 - ((int) (255.0f - (255.0f / start) * currentOffset));
            if (alpha <= 0) {
                alpha = 0;
            }
        }
        paint.setAlpha(alpha);
        int size = this.height;
        canvas.drawCircle(size >> 1, size >> 1, (size >> 1) - (inset * 2), paint);
        // Alpha is reset so the icon, and any later drawing on the shared Paint, is opaque.
        paint.setAlpha(255);
        Resources resources = getContext().getResources();
        int iconRes = R.drawable.ic_slider_call_2;
        int iconBase = this.height;
        // The bitmap is decoded from resources on each draw. It is placed height / 4 plus half the
        // inset from the top-left corner.
        canvas.drawBitmap(BitmapFactory.decodeResource(resources, iconRes), (iconBase >> 2) + (inset >> 1), (iconBase >> 2) + (inset >> 1), paint);
    }

    public final void drawRightButton(Canvas canvas, Paint paint) {
        int inset = this.height / 10;
        paint.setColor(this.rightColor);
        paint.setTextSize(this.textSize);
        int currentOffset = this.offset;
        int start = this.startOffset;
        int alpha = 255;
        // Fades out as the thumb moves towards the right button
        if (currentOffset > start) {
            // Alpha falls by one for each pixel past the centre. Example: offset 340 with
            // startOffset 240 gives 255 - 100 = 155. A drag of 255 pixels or more makes it 0.
            alpha = currentOffset - start;
            if (alpha >= 255) {
                alpha = 0;
            } else {
                alpha = 255 - alpha;
            }
        }
        paint.setAlpha(alpha);
        int viewWidth = this.width;
        int size = this.height;
        canvas.drawCircle(viewWidth - (size >> 1), size >> 1, (size >> 1) - inset, paint);
        paint.setAlpha(255);
        Resources resources = getContext().getResources();
        int iconRes = R.drawable.ic_slider_call_1;
        Bitmap icon = BitmapFactory.decodeResource(resources, iconRes);
        int iconRight = this.width - (this.height >> 2);
        int iconBase = this.height;
        // The icon's right edge sits height / 4 plus half the inset in from the view's right edge,
        // mirroring the left icon.
        canvas.drawBitmap(icon, (iconRight - (inset >> 1)) - icon.getWidth(), (iconBase >> 2) + (inset >> 1), paint);
    }

    public final void drawSlideText(Canvas canvas, Paint paint) {
        paint.setColor(this.progressColor);
        int left = this.offset;
        // The thumb is a height x height square with corner radius height / 2, so it draws as a
        // circle.
        canvas.drawRoundRect(new RectF(left, 0.0f, left + this.height, this.height), this.height >> 1, this.height >> 1, paint);
        paint.setTextSize(48.0f);
        paint.setColor(Color.BLACK);
        // Centres the text vertically. Ascent is negative, so subtracting the mean of descent and
        // ascent from height / 2 puts the baseline below the middle by about half the glyph
        // height.
        int baseline = (int) ((this.height / 2) - ((paint.descent() + paint.ascent()) / 2.0f));
        // Measures the five characters of "Slide" so the label can be centred horizontally inside
        // the thumb.
        int textWidth = (int) paint.measureText("Slide", 0, 5);
        canvas.drawText("Slide", this.offset + ((this.height - textWidth) / 2), baseline, paint);
    }

    /**
     * Reads colors and text size from XML, using the listed default for each missing attribute.
     * With no attribute set at all, every color and the text size stay 0. It then builds the one
     * Paint that all drawing shares.
     */
    public final void initAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CallSliderView);
            this.textSize = typedArray.getDimensionPixelSize(R.styleable.CallSliderView_CallSliderView_textSize, 40);
            this.progressColor = typedArray.getColor(R.styleable.CallSliderView_CallSliderView_progressBackgroundColor, Color.GREEN);
            this.backgroundColor = typedArray.getColor(R.styleable.CallSliderView_CallSliderView_backgroundColor, 268435455);
            this.leftColor = typedArray.getColor(R.styleable.CallSliderView_CallSliderView_Left_BackgroundColor, Color.RED);
            this.rightColor = typedArray.getColor(R.styleable.CallSliderView_CallSliderView_Right_BackgroundColor, Color.GREEN);
            typedArray.recycle();
        }
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(2.0f);
        this.paint.setColor(this.backgroundColor);
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null stops all
     * callbacks.
     */
    public void setSliderEndListener(SlideEndListener slideEndListener) {
        this.listener = slideEndListener;
    }
}
