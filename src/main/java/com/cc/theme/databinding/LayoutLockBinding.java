/*
 * Wraps the view tree of R.layout.layout_lock in an object whose public fields point at its child
 * views, so callers reach them without repeated lookups. Callers get an instance from an inflate
 * overload, which inflates the layout and hands its root to bind. They can also call bind directly
 * on a root that is already inflated. bind resolves every child in a fixed order and either builds
 * the binding or throws naming the first id it could not find, so a returned instance never has a
 * null field.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.lzyzsd.circleprogress.ArcProgress;

import ultra.colorful.phone.themes.ringtone.R;

public final class LayoutLockBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArcProgress apLoading;

  @NonNull
  public final AppCompatImageView ivBlurBg;

  @NonNull
  public final AppCompatImageView ivLockPic;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final FrameLayout layoutLoading;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutLockRoot;

  @NonNull
  public final RelativeLayout layoutUnlockWatch;

  @NonNull
  public final TextView tvUnlockLock;

  @NonNull
  public final TextView tvUnlockTip;

  @NonNull
  public final TextView tvUnlockWatch;

  private LayoutLockBinding(@NonNull RelativeLayout rootView, @NonNull ArcProgress apLoading,
      @NonNull AppCompatImageView ivBlurBg, @NonNull AppCompatImageView ivLockPic,
      @NonNull LottieAnimationView lavLoading, @NonNull FrameLayout layoutLoading,
      @NonNull RelativeLayout layoutLockRoot, @NonNull RelativeLayout layoutUnlockWatch,
      @NonNull TextView tvUnlockLock, @NonNull TextView tvUnlockTip,
      @NonNull TextView tvUnlockWatch) {
    this.rootView = rootView;
    this.apLoading = apLoading;
    this.ivBlurBg = ivBlurBg;
    this.ivLockPic = ivLockPic;
    this.lavLoading = lavLoading;
    this.layoutLoading = layoutLoading;
    this.layoutLockRoot = layoutLockRoot;
    this.layoutUnlockWatch = layoutUnlockWatch;
    this.tvUnlockLock = tvUnlockLock;
    this.tvUnlockTip = tvUnlockTip;
    this.tvUnlockWatch = tvUnlockWatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards. Passing parent still
    // lets the inflater build layout params for the root. When attachToParent is true, parent must
    // be non-null or the addView call fails.
    View root = inflater.inflate(R.layout.layout_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // On success the block returns from inside. Any break jumps past it with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.ap_loading;
      ArcProgress apLoading = ViewBindings.findChildViewById(rootView, id);
      if (apLoading == null) {
        break missingId;
      }

      id = R.id.iv_blur_bg;
      AppCompatImageView ivBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.iv_lock_pic;
      AppCompatImageView ivLockPic = ViewBindings.findChildViewById(rootView, id);
      if (ivLockPic == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a RelativeLayout fails
      // here with a ClassCastException instead of the missing-view error, and only after the five
      // earlier lookups succeeded.
      RelativeLayout layoutLockRoot = (RelativeLayout) rootView;

      id = R.id.layout_unlock_watch;
      RelativeLayout layoutUnlockWatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockWatch == null) {
        break missingId;
      }

      id = R.id.tv_unlock_lock;
      TextView tvUnlockLock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockLock == null) {
        break missingId;
      }

      id = R.id.tv_unlock_tip;
      TextView tvUnlockTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTip == null) {
        break missingId;
      }

      id = R.id.tv_unlock_watch;
      TextView tvUnlockWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockWatch == null) {
        break missingId;
      }

      return new LayoutLockBinding((RelativeLayout) rootView, apLoading, ivBlurBg, ivLockPic,
          lavLoading, layoutLoading, layoutLockRoot,
          layoutUnlockWatch,
          tvUnlockLock, tvUnlockTip, tvUnlockWatch);
    }
    // Example: if ap_loading is found but iv_blur_bg is not, id still holds R.id.iv_blur_bg. The
    // message then ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
