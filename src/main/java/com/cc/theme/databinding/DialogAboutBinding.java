/*
 * Holds typed references to the views of the dialog_about layout so callers need not look each one
 * up. A caller gets an instance either by inflating the layout through one of the two inflate
 * methods, which pass the new root to bind, or by handing an already inflated root straight to
 * bind. bind resolves all eight child views by id and passes them with the root to the private
 * constructor, so every public field is set once and is never null. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class DialogAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final TextView aboutUsVersion;

  @NonNull
  public final ImageView ivAboutIcon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final View vLock1;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded.
   */
  private DialogAboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutTitle,
      @NonNull TextView aboutUsVersion, @NonNull ImageView ivAboutIcon,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout layout1,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTerm, @NonNull View vLock1) {
    this.rootView = rootView;
    this.aboutTitle = aboutTitle;
    this.aboutUsVersion = aboutUsVersion;
    this.ivAboutIcon = ivAboutIcon;
    this.ivClose = ivClose;
    this.layout1 = layout1;
    this.tvPrivacy = tvPrivacy;
    this.tvTerm = tvTerm;
    this.vLock1 = vLock1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding the root to it; the root is added below instead. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id to id before searching. When a search comes back null, the break
    // leaves id naming exactly that view and skips the remaining lookups.
    missingId: {
      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.about_us_version;
      TextView aboutUsVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsVersion == null) {
        break missingId;
      }

      id = R.id.iv_about_icon;
      ImageView ivAboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.v_lock_1;
      View vLock1 = ViewBindings.findChildViewById(rootView, id);
      if (vLock1 == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new DialogAboutBinding((RelativeLayout) rootView, aboutTitle, aboutUsVersion,
          ivAboutIcon, ivClose, layout1, tvPrivacy, tvTerm, vLock1);
    }
    // Example: if tv_privacy is absent, id still holds R.id.tv_privacy, getResourceName gives a
    // name of the form package:id/tv_privacy, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
