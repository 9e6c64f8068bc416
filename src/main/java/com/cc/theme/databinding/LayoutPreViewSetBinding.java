/*
 * Binds R.layout.layout_pre_view_set, whose root is a single MaterialCardView with no child views
 * looked up. inflate creates the card and bind wraps it, exposing it both through getRoot and
 * through the layoutSettingWp field.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ultra.colorful.phone.themes.ringtone.R;

public final class LayoutPreViewSetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView layoutSettingWp;

  private LayoutPreViewSetBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView layoutSettingWp) {
    this.rootView = rootView;
    this.layoutSettingWp = layoutSettingWp;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreViewSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreViewSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pre_view_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreViewSetBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-view path. The only failures are a null root, caught
    // here, or a root that is not a MaterialCardView, which fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutSettingWp and rootView end up as the same card object.
    MaterialCardView layoutSettingWp = (MaterialCardView) rootView;

    return new LayoutPreViewSetBinding((MaterialCardView) rootView, layoutSettingWp);
  }
}
