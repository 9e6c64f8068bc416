/*
 * Gives typed access to the views of the item_theme_wallpaper layout, whose root is a CardView.
 * Either inflate overload inflates the layout and hands its root to bind. bind resolves seven
 * required children by ID in a fixed order and throws on the first one missing. It then builds an
 * instance whose public final fields, set once, are the binding's only state.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltaria.ui.widget.CorSquareRatioAdapterScreenImage;
import com.google.android.material.textview.MaterialTextView;

import ultra.colorful.phone.themes.ringtone.R;

public final class ItemThemeWallpaperBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CorSquareRatioAdapterScreenImage ivCallPic;

  @NonNull
  public final AppCompatImageView ivDownloaded;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final AppCompatImageView ivResType;

  @NonNull
  public final CorSquareRatioAdapterScreenImage layoutMask;

  /**
   * Same object as rootView, because both are cast from the view given to bind.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final MaterialTextView tvLikeCount;

  @NonNull
  public final TextView tvTitle;

  private ItemThemeWallpaperBinding(@NonNull CardView rootView,
      @NonNull CorSquareRatioAdapterScreenImage ivCallPic,
      @NonNull AppCompatImageView ivDownloaded, @NonNull ImageView ivLock,
      @NonNull AppCompatImageView ivResType,
      @NonNull CorSquareRatioAdapterScreenImage layoutMask, @NonNull CardView root,
      @NonNull MaterialTextView tvLikeCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCallPic = ivCallPic;
    this.ivDownloaded = ivDownloaded;
    this.ivLock = ivLock;
    this.ivResType = ivResType;
    this.layoutMask = layoutMask;
    this.root = root;
    this.tvLikeCount = tvLikeCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_* attributes are not turned into layout params.
   */
  @NonNull
  public static ItemThemeWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the CardView root rather than
    // the parent. The parent is added to only when attachToParent is true, and it must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_theme_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeWallpaperBinding bind(@NonNull View rootView) {
    // After a break, id names the first required view that was not found.
    int id;
    // Any null lookup breaks out of this block, skips the rest, and ends in the exception below.
    // Reaching the return means all seven children were found.
    missingId: {
      id = R.id.iv_call_pic;
      CorSquareRatioAdapterScreenImage ivCallPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPic == null) {
        break missingId;
      }

      id = R.id.iv_downloaded;
      AppCompatImageView ivDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloaded == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_res_type;
      AppCompatImageView ivResType = ViewBindings.findChildViewById(rootView, id);
      if (ivResType == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      CorSquareRatioAdapterScreenImage layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, but only once the five
      // lookups above have passed.
      CardView root = (CardView) rootView;

      id = R.id.tv_like_count;
      MaterialTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemThemeWallpaperBinding((CardView) rootView, ivCallPic, ivDownloaded, ivLock,
          ivResType, layoutMask, root, tvLikeCount, tvTitle);
    }
    // If tv_like_count is missing, id is R.id.tv_like_count, and its full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
