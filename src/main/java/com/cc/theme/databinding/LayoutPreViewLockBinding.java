/*
 * Binds R.layout.layout_pre_view_lock, whose LinearLayout root holds a MaterialButton, a
 * ProgressBar and an AppCompatTextView. The inflate overloads create the view tree and pass its
 * root to bind. bind finds each child by id in a fixed order and fails with the name of the first
 * missing one, so a returned binding has every field set.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ultra.colorful.phone.themes.ringtone.R;

public final class LayoutPreViewLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonUnlock;

  @NonNull
  public final ProgressBar pbLoadingAdVideo;

  /**
   * Holds the root itself, the same instance getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView tvLockTip;

  private LayoutPreViewLockBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonUnlock, @NonNull ProgressBar pbLoadingAdVideo,
      @NonNull LinearLayout root, @NonNull AppCompatTextView tvLockTip) {
    this.rootView = rootView;
    this.buttonUnlock = buttonUnlock;
    this.pbLoadingAdVideo = pbLoadingAdVideo;
    this.root = root;
    this.tvLockTip = tvLockTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreViewLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreViewLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pre_view_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreViewLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.button_unlock;
      MaterialButton buttonUnlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnlock == null) {
        break missingId;
      }

      id = R.id.pb_loading_ad_video;
      ProgressBar pbLoadingAdVideo = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingAdVideo == null) {
        break missingId;
      }

      // Cast, not looked up. If rootView is not a LinearLayout, bind throws ClassCastException
      // here before tv_lock_tip is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_lock_tip;
      AppCompatTextView tvLockTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTip == null) {
        break missingId;
      }

      return new LayoutPreViewLockBinding((LinearLayout) rootView, buttonUnlock, pbLoadingAdVideo,
          root, tvLockTip);
    }
    // Example: with button_unlock and pb_loading_ad_video present and tv_lock_tip absent, id
    // equals R.id.tv_lock_tip. The thrown message then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
