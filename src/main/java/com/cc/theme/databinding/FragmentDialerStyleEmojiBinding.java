/*
 * Gives typed access to the fragment_dialer_style_emoji layout, which has a FrameLayout root and
 * two Lottie animation views named left and right. Both inflate overloads build the view tree and
 * pass it to bind. bind resolves the two children and either returns a binding or throws an
 * exception naming the first child it could not find.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.sdk.R;

public final class FragmentDialerStyleEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by R.id.left in bind. It is never null once a binding exists, because bind throws
   * instead of returning one.
   */
  @NonNull
  public final LottieAnimationView left;

  @NonNull
  public final LottieAnimationView right;

  private FragmentDialerStyleEmojiBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView left, @NonNull LottieAnimationView right) {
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
  public static FragmentDialerStyleEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialerStyleEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a non-null parent can still supply layout params. Attaching is done
    // separately by addView below.
    View root = inflater.inflate(
        ultra.colorful.phone.themes.ringtone.R.layout.fragment_dialer_style_emoji, parent, false);
    // A non-null parent is needed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialerStyleEmojiBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the missing view. For example, if left is
    // found but right is absent, the message reports R.id.right.
    int id;
    missingId: {
      id = R.id.left;
      LottieAnimationView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      LottieAnimationView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      return new FragmentDialerStyleEmojiBinding((FrameLayout) rootView, left, right);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
