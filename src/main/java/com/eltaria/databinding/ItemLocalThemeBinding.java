/*
 * Binds the item_local_theme layout: a RelativeLayout root holding five required image views, one
 * of them of the CorSquareRatioImage type. inflate produces a detached tree and hands it to bind.
 * bind checks the five ids in order and throws naming the first absent one. Otherwise it casts the
 * root and stores it twice, as rootView behind getRoot() and as the public root field.
 */
package com.eltaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltaria.R;
import com.eltaria.ui.widget.CorSquareRatioImage;

public final class ItemLocalThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAccept;

  /**
   * Declared as CorSquareRatioImage, so the layout element with this id must be that class or a
   * subclass; otherwise bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final CorSquareRatioImage ivCallPic;

  @NonNull
  public final ImageView ivDeleteCheck;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final ImageView ivThemeType;

  @NonNull
  public final RelativeLayout root;

  private ItemLocalThemeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAccept,
      @NonNull CorSquareRatioImage ivCallPic, @NonNull ImageView ivDeleteCheck,
      @NonNull ImageView ivRefuse, @NonNull ImageView ivThemeType, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.ivAccept = ivAccept;
    this.ivCallPic = ivCallPic;
    this.ivDeleteCheck = ivDeleteCheck;
    this.ivRefuse = ivRefuse;
    this.ivThemeType = ivThemeType;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when non-null, supplies layout
    // parameters, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_local_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // First of five lookups; if both iv_accept and iv_refuse are missing, only iv_accept is
      // reported, because binding stops at the first null.
      id = R.id.iv_accept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_call_pic;
      CorSquareRatioImage ivCallPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPic == null) {
        break missingId;
      }

      id = R.id.iv_delete_check;
      ImageView ivDeleteCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteCheck == null) {
        break missingId;
      }

      id = R.id.iv_refuse;
      ImageView ivRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuse == null) {
        break missingId;
      }

      id = R.id.iv_theme_type;
      ImageView ivThemeType = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeType == null) {
        break missingId;
      }

      // The cast waits until every lookup has passed, so a missing view is reported ahead of a
      // wrong root type.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ItemLocalThemeBinding((RelativeLayout) rootView, ivAccept, ivCallPic,
          ivDeleteCheck, ivRefuse, ivThemeType, root);
    }
    // id still holds the failing lookup's value; getResourceName turns it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
