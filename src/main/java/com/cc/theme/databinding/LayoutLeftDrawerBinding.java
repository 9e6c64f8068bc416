/*
 * Gives typed access to the views of the layout_left_drawer layout, with a LinearLayout as root.
 * Both inflate overloads inflate the layout and pass its root to bind. bind casts the root, then
 * finds five children by ID in order, and throws on the first one missing. The instance built from
 * them holds only those final view references.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class LayoutLeftDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by casting the view given to bind.
   */
  @NonNull
  public final LinearLayout drawerRoot;

  @NonNull
  public final ImageView ivLogoVip;

  @NonNull
  public final ImageView ivToVip;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvMenuSetting;

  @NonNull
  public final TextView tvTest;

  private LayoutLeftDrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout drawerRoot,
      @NonNull ImageView ivLogoVip, @NonNull ImageView ivToVip, @NonNull TextView tvAbout,
      @NonNull TextView tvMenuSetting, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.drawerRoot = drawerRoot;
    this.ivLogoVip = ivLogoVip;
    this.ivToVip = ivToVip;
    this.tvAbout = tvAbout;
    this.tvMenuSetting = tvMenuSetting;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the LinearLayout root, not the parent, reaches bind.
    // A true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_left_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeftDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException even when a child is also missing.
      LinearLayout drawerRoot = (LinearLayout) rootView;

      id = R.id.iv_logo_vip;
      ImageView ivLogoVip = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoVip == null) {
        break missingId;
      }

      id = R.id.iv_to_vip;
      ImageView ivToVip = ViewBindings.findChildViewById(rootView, id);
      if (ivToVip == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_menu_setting;
      TextView tvMenuSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSetting == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      return new LayoutLeftDrawerBinding((LinearLayout) rootView, drawerRoot, ivLogoVip, ivToVip,
          tvAbout, tvMenuSetting, tvTest);
    }
    // If tv_about is absent, id holds R.id.tv_about, and the message names it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
