/*
 * Binds the wallpaper action layout's views to typed fields, so callers reach them without doing
 * their own lookups. Callers either use an inflate overload, which inflates the layout and hands
 * the new root to bind, or call bind on a view already inflated from that layout. bind resolves
 * all seven child views before it builds an instance, so a returned object never holds a null view
 * field. A missing view ends in an exception instead.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class LayoutWallpaperActionBinding implements ViewBinding {
  /**
   * Holds the layout's root and is exposed only through getRoot(). Its type is LinearLayout
   * because bind casts the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivActionCollect;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutSaveGallery;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final AppCompatTextView tvActionDownloadSize;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it only passes
   * views it has already checked for null.
   */
  private LayoutWallpaperActionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivActionCollect, @NonNull LinearLayout layoutCollect,
      @NonNull LinearLayout layoutDownload, @NonNull LinearLayout layoutSaveGallery,
      @NonNull LinearLayout layoutSetting, @NonNull LinearLayout layoutSwitch,
      @NonNull AppCompatTextView tvActionDownloadSize) {
    this.rootView = rootView;
    this.ivActionCollect = ivActionCollect;
    this.layoutCollect = layoutCollect;
    this.layoutDownload = layoutDownload;
    this.layoutSaveGallery = layoutSaveGallery;
    this.layoutSetting = layoutSetting;
    this.layoutSwitch = layoutSwitch;
    this.tvActionDownloadSize = tvActionDownloadSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated view gets no parent layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, because its third argument is false. Attaching is
    // done by hand below, so bind receives the layout's own root in both cases, while a non-null
    // parent still lets the inflater derive layout params.
    View root = inflater.inflate(R.layout.layout_wallpaper_action, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit. A null result breaks out with id still
    // set to the id that failed, and the lookups after it are never tried.
    missingId: {
      id = R.id.iv_action_collect;
      AppCompatImageView ivActionCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivActionCollect == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      LinearLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layout_download;
      LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_save_gallery;
      LinearLayout layoutSaveGallery = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveGallery == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.tv_action_download_size;
      AppCompatTextView tvActionDownloadSize = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDownloadSize == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Any other root type fails this cast with a
      // ClassCastException rather than the missing-view error below.
      return new LayoutWallpaperActionBinding((LinearLayout) rootView, ivActionCollect,
          layoutCollect, layoutDownload, layoutSaveGallery, layoutSetting, layoutSwitch,
          tvActionDownloadSize);
    }
    // For example, if layout_download is absent, the first two lookups pass and id is left at
    // R.id.layout_download. getResourceName then turns that id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
