/*
 * Binds R.layout.layout_pre_view_phone, a ConstraintLayout root holding image views, two
 * LinearLayouts, a FrameLayout, a ConstraintLayout Group and three text views. Callers inflate it
 * through either inflate overload or pass an existing root to bind. bind resolves fourteen
 * children by id in the order the fields are declared and keeps the root as one more field. It
 * builds the binding only when every lookup succeeded; otherwise it throws naming the first id
 * that came back null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

/**
 * Each public field is final and set once in the constructor, so a binding stays tied to one view
 * tree. To get the views of another tree, inflate or bind again.
 */
public final class LayoutPreViewPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemHomeApps;

  @NonNull
  public final AppCompatImageView itemHomeGoogle;

  @NonNull
  public final AppCompatImageView itemHomeGoogleIcon;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. bind only checks
   * that it exists in the tree.
   */
  @NonNull
  public final Group itemHomeGroup;

  @NonNull
  public final LinearLayout itemHomeIcons;

  @NonNull
  public final AppCompatImageView itemHomeImage;

  @NonNull
  public final LinearLayout itemHomeStateBar;

  @NonNull
  public final AppCompatImageView itemLockIcon;

  @NonNull
  public final AppCompatImageView itemLockImage;

  @NonNull
  public final FrameLayout itemLockImageContainer;

  @NonNull
  public final AppCompatImageView itemPhone;

  /**
   * Set to the root view by cast in bind, so it and the private rootView are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvDate1;

  @NonNull
  public final AppCompatTextView tvDate2;

  @NonNull
  public final AppCompatTextView tvHomeTime;

  private LayoutPreViewPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemHomeApps, @NonNull AppCompatImageView itemHomeGoogle,
      @NonNull AppCompatImageView itemHomeGoogleIcon, @NonNull Group itemHomeGroup,
      @NonNull LinearLayout itemHomeIcons, @NonNull AppCompatImageView itemHomeImage,
      @NonNull LinearLayout itemHomeStateBar, @NonNull AppCompatImageView itemLockIcon,
      @NonNull AppCompatImageView itemLockImage, @NonNull FrameLayout itemLockImageContainer,
      @NonNull AppCompatImageView itemPhone, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvDate1, @NonNull AppCompatTextView tvDate2,
      @NonNull AppCompatTextView tvHomeTime) {
    this.rootView = rootView;
    this.itemHomeApps = itemHomeApps;
    this.itemHomeGoogle = itemHomeGoogle;
    this.itemHomeGoogleIcon = itemHomeGoogleIcon;
    this.itemHomeGroup = itemHomeGroup;
    this.itemHomeIcons = itemHomeIcons;
    this.itemHomeImage = itemHomeImage;
    this.itemHomeStateBar = itemHomeStateBar;
    this.itemLockIcon = itemLockIcon;
    this.itemLockImage = itemLockImage;
    this.itemLockImageContainer = itemLockImageContainer;
    this.itemPhone = itemPhone;
    this.root = root;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvHomeTime = tvHomeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreViewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreViewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does it when asked. A true flag
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pre_view_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreViewPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Any null lookup breaks out of this block to the throw below, while a full pass returns from
    // inside it.
    missingId: {
      id = R.id.item_home_apps;
      AppCompatImageView itemHomeApps = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeApps == null) {
        break missingId;
      }

      id = R.id.item_home_google;
      AppCompatImageView itemHomeGoogle = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeGoogle == null) {
        break missingId;
      }

      id = R.id.item_home_google_icon;
      AppCompatImageView itemHomeGoogleIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeGoogleIcon == null) {
        break missingId;
      }

      id = R.id.item_home_group;
      Group itemHomeGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeGroup == null) {
        break missingId;
      }

      id = R.id.item_home_icons;
      LinearLayout itemHomeIcons = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeIcons == null) {
        break missingId;
      }

      id = R.id.item_home_image;
      AppCompatImageView itemHomeImage = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeImage == null) {
        break missingId;
      }

      id = R.id.item_home_state_bar;
      LinearLayout itemHomeStateBar = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeStateBar == null) {
        break missingId;
      }

      id = R.id.item_lock_icon;
      AppCompatImageView itemLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemLockIcon == null) {
        break missingId;
      }

      id = R.id.item_lock_image;
      AppCompatImageView itemLockImage = ViewBindings.findChildViewById(rootView, id);
      if (itemLockImage == null) {
        break missingId;
      }

      id = R.id.item_lock_image_container;
      FrameLayout itemLockImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemLockImageContainer == null) {
        break missingId;
      }

      id = R.id.item_phone;
      AppCompatImageView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      // The cast sits after item_phone and before the text views. A wrong root type is therefore
      // reported only when the first eleven lookups succeeded, and as a ClassCastException rather
      // than a missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_date_1;
      AppCompatTextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date_2;
      AppCompatTextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_home_time;
      AppCompatTextView tvHomeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTime == null) {
        break missingId;
      }

      // rootView is cast again for the constructor, giving the same instance as root.
      return new LayoutPreViewPhoneBinding((ConstraintLayout) rootView, itemHomeApps, itemHomeGoogle,
          itemHomeGoogleIcon, itemHomeGroup, itemHomeIcons, itemHomeImage, itemHomeStateBar,
          itemLockIcon, itemLockImage, itemLockImageContainer, itemPhone, root, tvDate1, tvDate2,
          tvHomeTime);
    }
    // Example: if every view through tv_date_1 is found but tv_date_2 is missing, id holds
    // R.id.tv_date_2. getResourceName turns it into the package:type/entry form that ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
