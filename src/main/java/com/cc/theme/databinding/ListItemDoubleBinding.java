/*
 * Binds a layout whose root is a card view to eighteen typed view fields. The inflate overloads
 * inflate the layout and hand its root to bind. bind checks seventeen child ids in a fixed order
 * and takes the root itself as the eighteenth field, so a returned object never holds a null view.
 * The first id that is not found stops the checks, and its resource name goes into a
 * NullPointerException; the views after it are never looked up.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ultra.colorful.phone.themes.ringtone.R;

public final class ListItemDoubleBinding implements ViewBinding {
  /**
   * Holds the inflated root and is returned by getRoot(). Its type is MaterialCardView because
   * bind casts the root to that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView itemBg;

  /**
   * This is the same object as rootView. bind fills it from the root itself rather than from a
   * child lookup, so this field and getRoot() refer to one view.
   */
  @NonNull
  public final MaterialCardView itemDoubleRoot;

  @NonNull
  public final AppCompatImageView itemHomeApps;

  @NonNull
  public final AppCompatImageView itemHomeGoogle;

  @NonNull
  public final AppCompatImageView itemHomeGoogleIcon;

  /**
   * This is a ConstraintLayout Group, a helper view that drives the visibility of the views it
   * references. It is still looked up and required like any other child.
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

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final AppCompatImageView itemUnlock;

  @NonNull
  public final AppCompatTextView tvDate1;

  @NonNull
  public final AppCompatTextView tvDate2;

  @NonNull
  public final AppCompatTextView tvHomeTime;

  /**
   * The constructor is private, so instances come only from bind, after every view has passed its
   * null check.
   */
  private ListItemDoubleBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView itemBg, @NonNull MaterialCardView itemDoubleRoot,
      @NonNull AppCompatImageView itemHomeApps, @NonNull AppCompatImageView itemHomeGoogle,
      @NonNull AppCompatImageView itemHomeGoogleIcon, @NonNull Group itemHomeGroup,
      @NonNull LinearLayout itemHomeIcons, @NonNull AppCompatImageView itemHomeImage,
      @NonNull LinearLayout itemHomeStateBar, @NonNull AppCompatImageView itemLockIcon,
      @NonNull AppCompatImageView itemLockImage, @NonNull FrameLayout itemLockImageContainer,
      @NonNull AppCompatImageView itemPhone, @NonNull AppCompatTextView itemTitle,
      @NonNull AppCompatImageView itemUnlock, @NonNull AppCompatTextView tvDate1,
      @NonNull AppCompatTextView tvDate2, @NonNull AppCompatTextView tvHomeTime) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemDoubleRoot = itemDoubleRoot;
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
    this.itemTitle = itemTitle;
    this.itemUnlock = itemUnlock;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvHomeTime = tvHomeTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here. Attaching is done by hand below, so bind receives
    // the layout's own root whether or not the view is attached.
    View root = inflater.inflate(R.layout.list_item_double, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. Otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDoubleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id that failed. That
    // keeps a single throw site for all seventeen checks.
    missingId: {
      id = R.id.item_bg;
      AppCompatImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      // This step is not a lookup, so it leaves id unchanged and cannot break out. A root that is
      // not a MaterialCardView fails here with a ClassCastException before the remaining checks
      // run.
      MaterialCardView itemDoubleRoot = (MaterialCardView) rootView;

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
      // Group is a View subclass, so findChildViewById finds it by id just as it finds the image
      // and text views.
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

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_unlock;
      AppCompatImageView itemUnlock = ViewBindings.findChildViewById(rootView, id);
      if (itemUnlock == null) {
        break missingId;
      }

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

      // The root goes in twice, once as rootView and once as itemDoubleRoot, both from casts of
      // the same object.
      return new ListItemDoubleBinding((MaterialCardView) rootView, itemBg, itemDoubleRoot,
          itemHomeApps, itemHomeGoogle, itemHomeGoogleIcon, itemHomeGroup, itemHomeIcons,
          itemHomeImage, itemHomeStateBar, itemLockIcon, itemLockImage, itemLockImageContainer,
          itemPhone, itemTitle, itemUnlock, tvDate1, tvDate2, tvHomeTime);
    }
    // For example, if every view is present except tv_date_2, fifteen lookups succeed and the
    // sixteenth breaks out. The message then carries the resource name of R.id.tv_date_2, and
    // tv_home_time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
