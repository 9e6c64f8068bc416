// Stand-in for com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener of the
// BubbleNavigation library (not served by the registry): told the position of the item tapped.
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
