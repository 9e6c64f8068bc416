/*
 * Binds the activity_local_theme_list layout to typed, non-null view references, so callers avoid
 * repeated id lookups and casts. Callers either inflate, which builds the view tree and then
 * delegates to bind, or call bind on a tree that is already inflated. bind resolves each id in a
 * fixed order and only then builds the immutable holder through the private constructor. A missing
 * view stops binding at the first absent id and raises an exception naming that id, so a holder
 * never exists with a null field.
 */
package com.eltaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltaria.R;

public final class ActivityLocalThemeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root to LinearLayout and passes it twice, so container
   * and getRoot() refer to one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final FrameLayout layoutSwitchAdContainer;

  @NonNull
  public final RecyclerView rvTheme;

  @NonNull
  public final RelativeLayout titleBarMain;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument was
   * found; all fields are final and set once here.
   */
  private ActivityLocalThemeListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivBack, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull FrameLayout layoutLoading,
      @NonNull FrameLayout layoutSwitchAdContainer, @NonNull RecyclerView rvTheme,
      @NonNull RelativeLayout titleBarMain, @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.layoutLoading = layoutLoading;
    this.layoutSwitchAdContainer = layoutSwitchAdContainer;
    this.rvTheme = rvTheme;
    this.titleBarMain = titleBarMain;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means the root gets no parent-derived layout parameters and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so the parent only supplies layout parameters and
    // attaching happens below through addView; with attachToParent true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_local_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalThemeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run in a fixed order and stop at the first failure, so only the earliest missing
      // id is reported even when several are absent.
      id = R.id.iv_back;
      // findChildViewById searches beneath rootView for the id; a null result jumps past the
      // return to the error path, with id still holding this view's id.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_switch_ad_container;
      FrameLayout layoutSwitchAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchAdContainer == null) {
        break missingId;
      }

      id = R.id.rv_theme;
      RecyclerView rvTheme = ViewBindings.findChildViewById(rootView, id);
      if (rvTheme == null) {
        break missingId;
      }

      id = R.id.title_bar_main;
      RelativeLayout titleBarMain = ViewBindings.findChildViewById(rootView, id);
      if (titleBarMain == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every value passed here is non-null.
      return new ActivityLocalThemeListBinding((LinearLayout) rootView, container, ivBack, ivCancel,
          ivDelete, ivEdit, layoutLoading, layoutSwitchAdContainer, rvTheme, titleBarMain, tvEmpty,
          tvTitle);
    }
    // Reached only through break, so id is the last id assigned; for example, if iv_edit is
    // absent, id holds R.id.iv_edit and getResourceName yields its full name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the bare integer id, so the required
    // element can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
