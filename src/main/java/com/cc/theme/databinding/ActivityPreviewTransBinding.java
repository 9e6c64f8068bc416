/*
 * Turns the inflated activity_preview_trans tree, rooted at a RelativeLayout, into one object of
 * typed, final references to its buttons, text views, pager, animation view, preview container and
 * one included tool layout. Both inflate overloads build the tree and pass it to bind. bind looks
 * up each required child in a fixed order and passes the results to the private constructor. The
 * first missing id in that order is the one reported.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.eltaria.databinding.LayoutPreviewToolBinding;
import com.google.android.material.button.MaterialButton;

import ultra.colorful.phone.themes.ringtone.R;

public final class ActivityPreviewTransBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDefaultAvatar;

  @NonNull
  public final FrameLayout layoutPreview;

  /**
   * Nested binding from another package, built by bind from the included layout's root view.
   */
  @NonNull
  public final LayoutPreviewToolBinding layoutPreviewTool;

  @NonNull
  public final LottieAnimationView lvSwipeGuide;

  /**
   * Unlike the theme preview binding, this is not a child looked up by id: bind stores rootView
   * itself here, so root and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MaterialButton tvApply;

  @NonNull
  public final TextView tvIncoming;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final ViewPager vpDialerStyle;

  private ActivityPreviewTransBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivDefaultAvatar,
      @NonNull FrameLayout layoutPreview, @NonNull LayoutPreviewToolBinding layoutPreviewTool,
      @NonNull LottieAnimationView lvSwipeGuide, @NonNull RelativeLayout root,
      @NonNull MaterialButton tvApply, @NonNull TextView tvIncoming,
      @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneNumber,
      @NonNull ViewPager vpDialerStyle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.layoutPreview = layoutPreview;
    this.layoutPreviewTool = layoutPreviewTool;
    this.lvSwipeGuide = lvSwipeGuide;
    this.root = root;
    this.tvApply = tvApply;
    this.tvIncoming = tvIncoming;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.vpDialerStyle = vpDialerStyle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewTransBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done by hand below; the parent only lets the inflater
    // build layout params for the root.
    View root = inflater.inflate(R.layout.activity_preview_trans, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewTransBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A failed check breaks out of this block with id still set to the identifier being searched,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_default_avatar;
      ImageView ivDefaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultAvatar == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_preview_tool;
      View layoutPreviewTool = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewTool == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own required children and can throw with an
      // id from that layout.
      LayoutPreviewToolBinding binding_layoutPreviewTool = LayoutPreviewToolBinding.bind(layoutPreviewTool);

      id = R.id.lv_swipe_guide;
      LottieAnimationView lvSwipeGuide = ViewBindings.findChildViewById(rootView, id);
      if (lvSwipeGuide == null) {
        break missingId;
      }

      // The root needs no lookup because it is rootView itself. The cast runs after the first five
      // lookups, so a root that is not a RelativeLayout throws ClassCastException here rather than
      // the missing-view error.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_apply;
      MaterialButton tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_incoming;
      TextView tvIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvIncoming == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.vp_dialer_style;
      ViewPager vpDialerStyle = ViewBindings.findChildViewById(rootView, id);
      if (vpDialerStyle == null) {
        break missingId;
      }

      // The first argument casts the same rootView again, so the private rootView field and root
      // hold one view.
      return new ActivityPreviewTransBinding((RelativeLayout) rootView, ivBack, ivDefaultAvatar,
          layoutPreview, binding_layoutPreviewTool, lvSwipeGuide, root, tvApply, tvIncoming,
          tvPhoneName, tvPhoneNumber, vpDialerStyle);
    }
    // For example, if tv_phone_name is absent while every earlier view was found, id holds
    // R.id.tv_phone_name and that id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
