/*
 * Binds the main title bar layout to typed fields: a RelativeLayout root holding four image views,
 * a FrameLayout, a text view and a plain View. The inflate overloads inflate the layout and pass
 * its root to bind. bind checks seven child ids in order and reuses the root as titleBarMain, so a
 * returned object holds no null view. The first id that is not found is named in a
 * NullPointerException.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class MainTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivPermissionTip;

  @NonNull
  public final ImageView ivTrigger;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final FrameLayout layoutTrigger;

  /**
   * This is the same object as rootView, because bind assigns it by casting the root rather than
   * by looking it up.
   */
  @NonNull
  public final RelativeLayout titleBarMain;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * This field is typed as plain View, so the lookup accepts any view class with this id and
   * callers get only View methods.
   */
  @NonNull
  public final View vTriggerDot;

  /**
   * The constructor is private, so bind is the only way to create an instance.
   */
  private MainTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAbout,
      @NonNull ImageView ivPermissionTip, @NonNull ImageView ivTrigger, @NonNull ImageView ivVip,
      @NonNull FrameLayout layoutTrigger, @NonNull RelativeLayout titleBarMain,
      @NonNull AppCompatTextView tvTitle, @NonNull View vTriggerDot) {
    this.rootView = rootView;
    this.ivAbout = ivAbout;
    this.ivPermissionTip = ivPermissionTip;
    this.ivTrigger = ivTrigger;
    this.ivVip = ivVip;
    this.layoutTrigger = layoutTrigger;
    this.titleBarMain = titleBarMain;
    this.tvTitle = tvTitle;
    this.vTriggerDot = vTriggerDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the manual addView below does that. A true
    // attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_permission_tip;
      ImageView ivPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionTip == null) {
        break missingId;
      }

      id = R.id.iv_trigger;
      ImageView ivTrigger = ViewBindings.findChildViewById(rootView, id);
      if (ivTrigger == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_trigger;
      FrameLayout layoutTrigger = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrigger == null) {
        break missingId;
      }

      // This line sits between two lookups but does not touch id. A root that is not a
      // RelativeLayout fails here with a ClassCastException before tv_title is checked.
      RelativeLayout titleBarMain = (RelativeLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_trigger_dot;
      View vTriggerDot = ViewBindings.findChildViewById(rootView, id);
      if (vTriggerDot == null) {
        break missingId;
      }

      // The root is passed both as rootView and as titleBarMain.
      return new MainTitleBarBinding((RelativeLayout) rootView, ivAbout, ivPermissionTip, ivTrigger,
          ivVip, layoutTrigger, titleBarMain, tvTitle, vTriggerDot);
    }
    // For example, if iv_vip is missing, the three earlier lookups pass and id holds R.id.iv_vip.
    // layout_trigger and the rest are never checked, and the message names iv_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
