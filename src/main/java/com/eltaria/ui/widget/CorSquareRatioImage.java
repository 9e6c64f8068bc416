/*
 * Image view that sets its height to 1.62 times the width given by its parent.
 */
package com.eltaria.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CorSquareRatioImage extends AppCompatImageView {
    public CorSquareRatioImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The drawable-based size from super is replaced; the height is width × 1.62 truncated by
        // the int cast, e.g. width 101 gives 163, and an unspecified width of 0 gives 0.
        setMeasuredDimension(width, MeasureSpec.makeMeasureSpec((int) (width * 1.62f), MeasureSpec.EXACTLY));
    }
}
