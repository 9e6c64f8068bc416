/*
 * Overrides WallpaperActivity's findCachedView with a lazily created map from view id to view, so
 * each found view is looked up only once.
 */
package com.priroro;

import android.view.View;

import java.util.HashMap;

import ultra.ads.WallpaperActivity;

public final class ucp12 extends WallpaperActivity {
    public HashMap viewCache3;

    @Override
    public View findCachedView(int id) {

        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }

        View view = (View) this.viewCache3.get(id);
        // A null result, including a cached null, triggers another findViewById, so a missing view
        // is searched for on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache3.put(id, view);
        }
        return view;
    }
}
