// Stand-in for com.gauravk.bubblenavigation.BubbleNavigationLinearView of the BubbleNavigation
// library (not served by the registry): a horizontal bar of BubbleToggleView items. The item marked
// bt_active starts active (else the first); tapping another item makes it the active one and tells
// the listener its position.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BubbleNavigationLinearView extends LinearLayout implements View.OnClickListener {
    private final List<BubbleToggleView> bubbleNavItems = new ArrayList<>();
    private BubbleNavigationChangeListener navigationChangeListener;
    private int currentActiveItemPosition = 0;

    public BubbleNavigationLinearView(Context context) {
        this(context, null);
    }

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BubbleToggleView) {
                bubbleNavItems.add((BubbleToggleView) child);
                child.setOnClickListener(this);
            }
        }
        // The first item marked active in the layout starts active, else the first item.
        for (int i = bubbleNavItems.size() - 1; i >= 0; i--) {
            if (bubbleNavItems.get(i).isActive()) {
                currentActiveItemPosition = i;
            }
        }
        for (int i = 0; i < bubbleNavItems.size(); i++) {
            bubbleNavItems.get(i).setInitialState(i == currentActiveItemPosition);
        }
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener navigationChangeListener) {
        this.navigationChangeListener = navigationChangeListener;
    }

    @Override
    public void onClick(View v) {
        int index = bubbleNavItems.indexOf(v);
        // A tap on the item that is already active changes nothing.
        if (index < 0 || index == currentActiveItemPosition) {
            return;
        }
        bubbleNavItems.get(currentActiveItemPosition).deactivate();
        bubbleNavItems.get(index).activate();
        currentActiveItemPosition = index;
        if (navigationChangeListener != null) {
            navigationChangeListener.onNavigationChanged(v, index);
        }
    }
}
