/*
 * Binds the fragment_tab_list layout, whose root is itself a RecyclerView. There are no child
 * lookups, and rvShow is simply the root under another name.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ultra.colorful.phone.themes.ringtone.R;

public final class FragmentTabListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, so getRoot() and rvShow can be used interchangeably.
   */
  @NonNull
  public final RecyclerView rvShow;

  private FragmentTabListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvShow) {
    this.rootView = rootView;
    this.rvShow = rvShow;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabListBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView, instead of producing a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView rvShow = (RecyclerView) rootView;

    return new FragmentTabListBinding((RecyclerView) rootView, rvShow);
  }
}
