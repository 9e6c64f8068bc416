/*
 * Binds the wm_ringing layout, whose FrameLayout root is the only view exposed. Bind looks up no
 * children, so it succeeds for any non-null FrameLayout.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ultra.colorful.phone.themes.ringtone.R;

public final class WmRingingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WmRingingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WmRingingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmRingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_ringing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmRingingBinding bind(@NonNull View rootView) {
    // Fails at once with a NullPointerException whose message is rootView, rather than failing
    // later at the first use of the binding.
    Objects.requireNonNull(rootView, "rootView");

    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new WmRingingBinding((FrameLayout) rootView);
  }
}
