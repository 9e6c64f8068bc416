/*
 * Image view that makes itself square, taking both sides from the width its parent allows.
 */
package com.eltaria.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CorSquareView extends AppCompatImageView {
    public CorSquareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The size from super is discarded; the spec width is reused as the height, e.g. 240 gives
        // 240×240, and an unspecified width of 0 gives a 0×0 view.
        setMeasuredDimension(width, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }
}
