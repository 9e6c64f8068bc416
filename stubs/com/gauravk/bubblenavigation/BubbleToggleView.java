// Stand-in for com.gauravk.bubblenavigation.BubbleToggleView of the BubbleNavigation library (not
// served by the registry): one item of the bottom bar, active or not, showing the library's item
// attributes bt_icon and bt_title (declared in res/values/main.xml); bt_active="true" makes it the
// item that starts active. An active item is selected, drawn fully opaque on a rounded tinted
// bubble; an inactive one is half transparent without the bubble.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BubbleToggleView extends RelativeLayout {
    private boolean active;

    public BubbleToggleView(Context context) {
        this(context, null);
    }

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        int icon = 0;
        CharSequence title = null;
        boolean initiallyActive = false;
        // The attributes are read by name, as this stand-in has no R class of its own.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("bt_icon".equals(name)) {
                icon = attrs.getAttributeResourceValue(i, 0);
            } else if ("bt_title".equals(name)) {
                int res = attrs.getAttributeResourceValue(i, 0);
                title = res != 0 ? context.getText(res) : attrs.getAttributeValue(i);
            } else if ("bt_active".equals(name)) {
                initiallyActive = attrs.getAttributeBooleanValue(i, false);
            }
        }
        if (icon != 0 || title != null) {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            if (icon != 0) {
                ImageView iconView = new ImageView(context);
                iconView.setImageResource(icon);
                int size = (int) (24 * getResources().getDisplayMetrics().density);
                content.addView(iconView, new LinearLayout.LayoutParams(size, size));
            }
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(12);
                titleView.setSingleLine(true);
                content.addView(titleView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(content, params);
        }
        setInitialState(initiallyActive);
    }

    public boolean isActive() {
        return active;
    }

    public void setInitialState(boolean isActive) {
        if (isActive) {
            activate();
        } else {
            deactivate();
        }
    }

    public void activate() {
        active = true;
        setSelected(true);
        setAlpha(1f);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(24 * getResources().getDisplayMetrics().density);
        bubble.setColor(0x33000000);
        setBackground(bubble);
    }

    public void deactivate() {
        active = false;
        setSelected(false);
        setAlpha(0.5f);
        setBackground(null);
    }
}
