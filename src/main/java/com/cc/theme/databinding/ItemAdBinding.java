/*
 * Binds the item_ad layout, a RelativeLayout whose root doubles as the ad container and which
 * holds a ProgressBar. bind looks up only the progress bar and throws an exception naming its ID
 * when it is absent.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class ItemAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final RelativeLayout layoutAdContainer;

  @NonNull
  public final ProgressBar progress;

  private ItemAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutAdContainer, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.layoutAdContainer = layoutAdContainer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. Attaching via addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root cast directly, so it cannot be missing. A root that is not a
      // RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout layoutAdContainer = (RelativeLayout) rootView;

      // progress is the only lookup, so a failure here is the only way to reach the throw below.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ItemAdBinding((RelativeLayout) rootView, layoutAdContainer, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
