package com.eltaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltaria.R;

/**
 * Binding for layout_preview_tool, the row of tool buttons included in the theme previews. The
 * field root is the layout's root itself, the same object getRoot returns.
 */
public final class LayoutPreviewToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivRandomEmoji;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout root;

  private LayoutPreviewToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContact,
      @NonNull ImageView ivDelete, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivRandomEmoji, @NonNull ImageView ivSwitch, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.ivContact = ivContact;
    this.ivDelete = ivDelete;
    this.ivFavorite = ivFavorite;
    this.ivRandomEmoji = ivRandomEmoji;
    this.ivSwitch = ivSwitch;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_preview_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewToolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_contact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_random_emoji;
      ImageView ivRandomEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomEmoji == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      // root and rootView are the same object.
      LinearLayout root = (LinearLayout) rootView;

      return new LayoutPreviewToolBinding((LinearLayout) rootView, ivContact, ivDelete, ivFavorite,
          ivRandomEmoji, ivSwitch, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
