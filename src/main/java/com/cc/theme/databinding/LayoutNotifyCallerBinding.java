/*
 * Binds R.layout.layout_notify_caller and exposes two image views, a text view and the root itself
 * as fields. inflate delegates to bind. bind looks up the three children in order and throws
 * naming the first absent id, so every field of a returned binding is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class LayoutNotifyCallerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRefuse;

  /**
   * Same object as the private rootView. bind assigns it by casting the root, not by searching for
   * an id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvPhoneNumber;

  private LayoutNotifyCallerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivRefuse, @NonNull RelativeLayout root,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRefuse = ivRefuse;
    this.root = root;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyCallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyCallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_notify_caller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyCallerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_refuse;
      ImageView ivRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuse == null) {
        break missingId;
      }

      // Placed between the lookups, this cast runs only after both image views were found. A root
      // that is not a RelativeLayout then throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      return new LayoutNotifyCallerBinding((RelativeLayout) rootView, ivAvatar, ivRefuse, root,
          tvPhoneNumber);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
