/*
 * Gives typed access to the views of the item_theme layout, so callers avoid repeated ID lookups.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds every required
 * child by ID, and the private constructor stores them in public final fields. Nothing else is
 * kept, and getRoot returns the same RelativeLayout that bind received.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltaria.ui.widget.CorSquareRatioImage;

import ultra.colorful.phone.themes.ringtone.R;

public final class ItemThemeBinding implements ViewBinding {
  /**
   * Same object as root. Both come from the view handed to bind, and getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CorSquareRatioImage ivCallPic;

  @NonNull
  public final CorSquareRatioImage ivCallPicBg;

  @NonNull
  public final ImageView ivCurrent;

  @NonNull
  public final AppCompatImageView ivDownloaded;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final AppCompatImageView ivNewly;

  @NonNull
  public final AppCompatImageView ivResType;

  @NonNull
  public final AppCompatImageView ivTransImg;

  @NonNull
  public final ImageView ivVipAngle;

  @NonNull
  public final CorSquareRatioImage layoutMask;

  /**
   * Same object as rootView, cast from the view passed to bind, so either reference can be used.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every field has already been
   * checked for null before it gets here.
   */
  private ItemThemeBinding(@NonNull RelativeLayout rootView, @NonNull CorSquareRatioImage ivCallPic,
      @NonNull CorSquareRatioImage ivCallPicBg, @NonNull ImageView ivCurrent,
      @NonNull AppCompatImageView ivDownloaded, @NonNull AppCompatImageView ivFavorite,
      @NonNull ImageView ivLock, @NonNull AppCompatImageView ivNewly,
      @NonNull AppCompatImageView ivResType, @NonNull AppCompatImageView ivTransImg,
      @NonNull ImageView ivVipAngle, @NonNull CorSquareRatioImage layoutMask,
      @NonNull RelativeLayout root, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCallPic = ivCallPic;
    this.ivCallPicBg = ivCallPicBg;
    this.ivCurrent = ivCurrent;
    this.ivDownloaded = ivDownloaded;
    this.ivFavorite = ivFavorite;
    this.ivLock = ivLock;
    this.ivNewly = ivNewly;
    this.ivResType = ivResType;
    this.ivTransImg = ivTransImg;
    this.ivVipAngle = ivVipAngle;
    this.layoutMask = layoutMask;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to build layout params
    // from, so they are dropped. Use the three-argument form when the item goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params and inflate
    // returns the layout's own root rather than the parent. Attaching happens through addView
    // below, so a true flag needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBinding bind(@NonNull View rootView) {
    // Holds the ID tried most recently, so after a break it names the first view that was not
    // found.
    int id;
    // Each lookup leaves this labelled block on its first null result and skips the rest. Only a
    // complete set of views reaches the constructor.
    missingId: {
      id = R.id.iv_call_pic;
      CorSquareRatioImage ivCallPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPic == null) {
        break missingId;
      }

      id = R.id.iv_call_pic_bg;
      CorSquareRatioImage ivCallPicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPicBg == null) {
        break missingId;
      }

      id = R.id.iv_current;
      ImageView ivCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.iv_downloaded;
      AppCompatImageView ivDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloaded == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_newly;
      AppCompatImageView ivNewly = ViewBindings.findChildViewById(rootView, id);
      if (ivNewly == null) {
        break missingId;
      }

      id = R.id.iv_res_type;
      AppCompatImageView ivResType = ViewBindings.findChildViewById(rootView, id);
      if (ivResType == null) {
        break missingId;
      }

      id = R.id.iv_trans_img;
      AppCompatImageView ivTransImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTransImg == null) {
        break missingId;
      }

      id = R.id.iv_vip_angle;
      ImageView ivVipAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivVipAngle == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      CorSquareRatioImage layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A view that is not a RelativeLayout throws
      // ClassCastException here, but only after the eleven earlier lookups have succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemThemeBinding((RelativeLayout) rootView, ivCallPic, ivCallPicBg, ivCurrent,
          ivDownloaded, ivFavorite, ivLock, ivNewly, ivResType, ivTransImg, ivVipAngle, layoutMask,
          root, tvTitle);
    }
    // For example, if iv_lock is absent, id still holds R.id.iv_lock, and the message ends with
    // that ID's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
