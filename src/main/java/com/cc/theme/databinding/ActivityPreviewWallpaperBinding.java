/*
 * Wraps one inflated preview-wallpaper layout and gives callers typed references to its apply
 * button, sixteen numbered image and text views, back and wallpaper images, launcher row and arrow
 * mask. Both inflate overloads end in bind, and callers can also call bind directly on a root they
 * already have. bind looks up every required view by id in a fixed order. It either builds the
 * object from all of them or throws on the first one it cannot find, so every view field of a
 * returned instance is non-null.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ultra.colorful.phone.themes.ringtone.R;

public final class ActivityPreviewWallpaperBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the layout's
   * top-level ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonApply;

  /**
   * iv1 to iv8 are filled from the ids iv_1 to iv_8, in that order, before any text view is looked
   * up.
   */
  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView iv2;

  @NonNull
  public final AppCompatImageView iv3;

  @NonNull
  public final AppCompatImageView iv4;

  @NonNull
  public final AppCompatImageView iv5;

  @NonNull
  public final AppCompatImageView iv6;

  @NonNull
  public final AppCompatImageView iv7;

  @NonNull
  public final AppCompatImageView iv8;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivWallpaper;

  @NonNull
  public final LinearLayout layoutLauncher;

  @NonNull
  public final FrameLayout topArrowMask;

  /**
   * tv1 to tv8 come from tv_1 to tv_8 and are the last eight lookups in bind, so a missing tv id
   * is reported only when every earlier view was found.
   */
  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tv5;

  @NonNull
  public final AppCompatTextView tv6;

  @NonNull
  public final AppCompatTextView tv7;

  @NonNull
  public final AppCompatTextView tv8;

  /**
   * Private, so bind is the only way to build an instance; it stores its twenty-two arguments
   * without checks and relies on bind having already rejected any missing view.
   */
  private ActivityPreviewWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonApply, @NonNull AppCompatImageView iv1,
      @NonNull AppCompatImageView iv2, @NonNull AppCompatImageView iv3,
      @NonNull AppCompatImageView iv4, @NonNull AppCompatImageView iv5,
      @NonNull AppCompatImageView iv6, @NonNull AppCompatImageView iv7,
      @NonNull AppCompatImageView iv8, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivWallpaper, @NonNull LinearLayout layoutLauncher,
      @NonNull FrameLayout topArrowMask, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tv5,
      @NonNull AppCompatTextView tv6, @NonNull AppCompatTextView tv7,
      @NonNull AppCompatTextView tv8) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.ivBack = ivBack;
    this.ivWallpaper = ivWallpaper;
    this.layoutLauncher = layoutLauncher;
    this.topArrowMask = topArrowMask;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is
   * returned unattached.
   */
  @NonNull
  public static ActivityPreviewWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of parent, while
    // a given parent still supplies layout parameters; attaching happens explicitly below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.activity_preview_wallpaper, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything, so it works on any view already inflated from this layout, as long
   * as every listed id is present beneath it.
   */
  @NonNull
  public static ActivityPreviewWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Any break leaves this labelled block and skips the final return, falling through to the
    // throw with id still holding the id that failed.
    missingId: {
      id = R.id.button_apply;
      MaterialButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.iv_1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      AppCompatImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      // Example: if iv_3 is absent but button_apply, iv_1 and iv_2 exist, the break here leaves id
      // set to the iv_3 id, the lookups for iv_4 onward never run, and the message names iv_3.
      id = R.id.iv_3;
      AppCompatImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      AppCompatImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      AppCompatImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      AppCompatImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_7;
      AppCompatImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv_8;
      AppCompatImageView iv8 = ViewBindings.findChildViewById(rootView, id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper;
      AppCompatImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.layout_launcher;
      LinearLayout layoutLauncher = ViewBindings.findChildViewById(rootView, id);
      if (layoutLauncher == null) {
        break missingId;
      }

      id = R.id.top_arrow_mask;
      FrameLayout topArrowMask = ViewBindings.findChildViewById(rootView, id);
      if (topArrowMask == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      AppCompatTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      AppCompatTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      AppCompatTextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      AppCompatTextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with a
      // ClassCastException even when every child id was found.
      return new ActivityPreviewWallpaperBinding((ConstraintLayout) rootView, buttonApply, iv1, iv2,
          iv3, iv4, iv5, iv6, iv7, iv8, ivBack, ivWallpaper, layoutLauncher, topArrowMask, tv1, tv2,
          tv3, tv4, tv5, tv6, tv7, tv8);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message ends with a name such as one ending in id/iv_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
