/*
 * Binds the item_load_more layout, a RelativeLayout root with no child lookups. The root is
 * exposed both through getRoot and as layoutAdContainer.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ultra.colorful.phone.themes.ringtone.R;

public final class ItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns the one cast root to both fields.
   */
  @NonNull
  public final RelativeLayout layoutAdContainer;

  private ItemLoadMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutAdContainer) {
    this.rootView = rootView;
    this.layoutAdContainer = layoutAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only lends layout params. The addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView on null. A root that is not a RelativeLayout throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout layoutAdContainer = (RelativeLayout) rootView;

    return new ItemLoadMoreBinding((RelativeLayout) rootView, layoutAdContainer);
  }
}
