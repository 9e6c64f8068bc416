/*
 * Turns the inflated activity_preview_double tree into one object of typed, final references, so
 * callers reach each child without their own findViewById calls. Both inflate overloads build the
 * tree and pass it to bind, which looks up every required child in a fixed order and hands the
 * results to the private constructor. Callers that already hold an inflated tree can call bind
 * directly. Two included layouts are held as nested bindings rather than as plain views, so their
 * own children are reached through them.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class ActivityPreviewDoubleBinding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the tree; it stays private and is reached through getRoot, as
   * the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final FrameLayout layoutAdContainerTop;

  /**
   * Built by bind from the root view of the included layout; that layout's children are reached
   * through this binding, not through fields of this class.
   */
  @NonNull
  public final LayoutPreViewPhoneBinding layoutPreViewPhone;

  @NonNull
  public final LayoutWallpaperActionBinding layoutWallpaperAction;

  @NonNull
  public final AppCompatImageView preview2Bg;

  @NonNull
  public final AppCompatImageView settingWpClose;

  @NonNull
  public final FrameLayout topArrowMask;

  private ActivityPreviewDoubleBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSwitch, @NonNull FrameLayout layoutAdContainerTop,
      @NonNull LayoutPreViewPhoneBinding layoutPreViewPhone,
      @NonNull LayoutWallpaperActionBinding layoutWallpaperAction,
      @NonNull AppCompatImageView preview2Bg, @NonNull AppCompatImageView settingWpClose,
      @NonNull FrameLayout topArrowMask) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSwitch = ivSwitch;
    this.layoutAdContainerTop = layoutAdContainerTop;
    this.layoutPreViewPhone = layoutPreViewPhone;
    this.layoutWallpaperAction = layoutWallpaperAction;
    this.preview2Bg = preview2Bg;
    this.settingWpClose = settingWpClose;
    this.topArrowMask = topArrowMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done by hand below.
    View root = inflater.inflate(R.layout.activity_preview_double, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewDoubleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the identifier that was being searched.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.layout_ad_container_top;
      FrameLayout layoutAdContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdContainerTop == null) {
        break missingId;
      }

      id = R.id.layout_pre_view_phone;
      View layoutPreViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreViewPhone == null) {
        break missingId;
      }
      // Binding the included layout can throw on its own if one of its required children is
      // missing, so the error may name an id from the nested layout.
      LayoutPreViewPhoneBinding binding_layoutPreViewPhone = LayoutPreViewPhoneBinding.bind(layoutPreViewPhone);

      id = R.id.layout_wallpaper_action;
      View layoutWallpaperAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallpaperAction == null) {
        break missingId;
      }
      LayoutWallpaperActionBinding binding_layoutWallpaperAction = LayoutWallpaperActionBinding.bind(layoutWallpaperAction);

      id = R.id.preview2_bg;
      AppCompatImageView preview2Bg = ViewBindings.findChildViewById(rootView, id);
      if (preview2Bg == null) {
        break missingId;
      }

      id = R.id.setting_wp_close;
      AppCompatImageView settingWpClose = ViewBindings.findChildViewById(rootView, id);
      if (settingWpClose == null) {
        break missingId;
      }

      id = R.id.top_arrow_mask;
      FrameLayout topArrowMask = ViewBindings.findChildViewById(rootView, id);
      if (topArrowMask == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPreviewDoubleBinding((RelativeLayout) rootView, ivBack, ivSwitch,
          layoutAdContainerTop, binding_layoutPreViewPhone, binding_layoutWallpaperAction, preview2Bg,
          settingWpClose, topArrowMask);
    }
    // Reached only through a break. For example, if iv_back is found but iv_switch is not, id
    // still holds R.id.iv_switch and that id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
