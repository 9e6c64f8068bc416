/*
 * Wraps the LinearLayout root of R.layout.layout_unlock and exposes nothing but that root. bind
 * therefore performs no child lookups and cannot report a missing view.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ultra.colorful.phone.themes.ringtone.R;

public final class LayoutUnlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutUnlockBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUnlockBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params without attaching, and addView attaches
        // afterwards. That needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUnlockBinding bind(@NonNull View rootView) {
        // Only a null root, or a root that is not a LinearLayout, makes bind fail; the second case
        // fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutUnlockBinding((LinearLayout) rootView);
    }
}
