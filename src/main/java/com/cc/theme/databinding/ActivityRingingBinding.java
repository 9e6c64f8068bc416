/*
 * Wraps the ringing layout, whose only bound view is its FrameLayout root, with no child lookups
 * at all.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ultra.colorful.phone.themes.ringtone.R;

public final class ActivityRingingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed publicly under the name root, so getRoot and this field
   * return one instance.
   */
  @NonNull
  public final FrameLayout root;

  private ActivityRingingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ringing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingingBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so this explicit null check is the only
    // validation, and its message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    FrameLayout root = (FrameLayout) rootView;
    return new ActivityRingingBinding((FrameLayout) rootView, root);
}
}
