package com.eltaria.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose height follows the screen's aspect ratio.
 */
public class CorSquareRatioAdapterScreenImage extends AppCompatImageView {
    public CorSquareRatioAdapterScreenImage(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        float width = windowManager.getDefaultDisplay().getWidth();
        float height = windowManager.getDefaultDisplay().getHeight();
        // Keep the screen's aspect ratio for the measured height
        double ratio = height / width;
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // Height = spec width * screen height / screen width. For example, width 540 on a
        // 1080x2400 screen gives 1200.
        setMeasuredDimension(size, View.MeasureSpec.makeMeasureSpec((int) (size * ratio), View.MeasureSpec.EXACTLY));
    }
}
