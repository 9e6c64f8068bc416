package com.eltaria.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallSliderViewTest {
    private final List<String> slides = new ArrayList<>();

    private CallSliderView slider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(ultra.colorful.phone.themes.ringtone.R.attr.CallSliderView_Left_BackgroundColor, "#FFC62828")
                .build();
        CallSliderView view = new CallSliderView(activity, attrs);
        view.setSliderEndListener(new CallSliderView.SlideEndListener() {
            @Override public void onSlideLeft() { slides.add("left"); }
            @Override public void onSlideRight() { slides.add("right"); }
        });
        view.layout(0, 0, 600, 100);
        return view;
    }

    private static MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 50, 0);
    }

    @Test
    public void dragPastHalfTheTrackAnswersAndTappingTheLeftEndDeclines() {
        CallSliderView view = slider();
        assertEquals(0xFFC62828, view.leftColor);
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 400));
        assertEquals(List.of(), slides);
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 560));
        assertEquals(List.of("right"), slides);
        assertEquals(view.startOffset, view.offset);
        view.draw(new Canvas(Bitmap.createBitmap(600, 100, Bitmap.Config.ARGB_8888)));

        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 20));
        assertEquals(List.of("right", "left"), slides);
    }
}
