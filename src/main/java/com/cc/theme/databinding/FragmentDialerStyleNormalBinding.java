/*
 * Gives typed access to the fragment_dialer_style_normal layout, which has a FrameLayout root
 * holding two ImageViews named left and right. inflate builds the tree and passes it to bind. bind
 * finds both children and returns a binding, or throws an exception naming the first ID that was
 * not found.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.sdk.R;

public final class FragmentDialerStyleNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView right;

  private FragmentDialerStyleNormalBinding(@NonNull FrameLayout rootView, @NonNull ImageView left,
      @NonNull ImageView right) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialerStyleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialerStyleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It is attached afterwards by addView when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(
        ultra.colorful.phone.themes.ringtone.R.layout.fragment_dialer_style_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialerStyleNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run left first, then right. The first null leaves the block with id still set to
      // that view's ID.
      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new FragmentDialerStyleNormalBinding((FrameLayout) rootView, left, right);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
