/*
 * Overrides SettingActivity's findViewCached with a lazily created map from view id to view, so
 * each found view is looked up only once.
 */
package com.priroro;

import android.view.View;

import java.util.HashMap;

import ultra.ads.SettingActivity;

public final class ucp11 extends SettingActivity {
    public HashMap viewCache2;

    @Override
    public View findViewCached(int id) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }

        View view = (View) this.viewCache2.get(id);
        // A null result, including a cached null, triggers another findViewById, so a missing view
        // is searched for on every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache2.put(id, view);
        }
        return view;
    }


}
