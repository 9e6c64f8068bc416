/*
 * Exposes the activity_preview_custom_theme layout as a holder of typed view references, including
 * a nested binding for one sub-layout. inflate builds the tree without attaching it, optionally
 * adds it to a parent, and hands it to bind. bind checks eleven ids in a fixed order and builds
 * the holder only when all of them are present. The first absent id aborts binding with an
 * exception that names it, so no field is ever null.
 */
package com.eltaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltaria.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityPreviewCustomThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDefaultAvatar;

  @NonNull
  public final ImageView ivLocalTheme;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final FrameLayout layoutExo;

  /**
   * Holds a binding object for the sub-layout rather than a raw View; reach that sub-layout's
   * views through this field's own members.
   */
  @NonNull
  public final LayoutPreviewToolBinding layoutPreviewTool;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView right;

  /**
   * The element under tv_apply must be a MaterialButton or a subclass, because the generic result
   * of findChildViewById is assigned to this type; a mismatch throws ClassCastException inside
   * bind.
   */
  @NonNull
  public final MaterialButton tvApply;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneNumber;

  private ActivityPreviewCustomThemeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivDefaultAvatar,
      @NonNull ImageView ivLocalTheme, @NonNull FrameLayout layoutAvatar,
      @NonNull FrameLayout layoutExo, @NonNull LayoutPreviewToolBinding layoutPreviewTool,
      @NonNull ImageView left, @NonNull ImageView right, @NonNull MaterialButton tvApply,
      @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.ivLocalTheme = ivLocalTheme;
    this.layoutAvatar = layoutAvatar;
    this.layoutExo = layoutExo;
    this.layoutPreviewTool = layoutPreviewTool;
    this.left = left;
    this.right = right;
    this.tvApply = tvApply;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewCustomThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewCustomThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so the parent only shapes layout parameters; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview_custom_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewCustomThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_default_avatar;
      ImageView ivDefaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultAvatar == null) {
        break missingId;
      }

      id = R.id.iv_local_theme;
      ImageView ivLocalTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalTheme == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      FrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_exo;
      FrameLayout layoutExo = ViewBindings.findChildViewById(rootView, id);
      if (layoutExo == null) {
        break missingId;
      }

      id = R.id.layout_preview_tool;
      // Looked up as a plain View because this element is wrapped by a binding class below rather
      // than stored directly.
      View layoutPreviewTool = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewTool == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind; anything it throws escapes straight out of this
      // method, bypassing the missing-id path below, and later ids such as R.id.left are then
      // never checked.
      LayoutPreviewToolBinding binding_layoutPreviewTool = LayoutPreviewToolBinding.bind(layoutPreviewTool);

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

      id = R.id.tv_apply;
      MaterialButton tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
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

      // The root is cast to RelativeLayout only here, after all eleven lookups, so a wrongly typed
      // root that also lacks a view reports the missing id instead of a ClassCastException.
      return new ActivityPreviewCustomThemeBinding((RelativeLayout) rootView, ivBack,
          ivDefaultAvatar, ivLocalTheme, layoutAvatar, layoutExo, binding_layoutPreviewTool, left,
          right, tvApply, tvPhoneName, tvPhoneNumber);
    }
    // id holds the lookup that failed; for instance, a layout without R.id.tv_apply reports that
    // name even if tv_phone_name is also absent, because binding stopped earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name, not the numeric id, so the failing layout element can be
    // located directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
