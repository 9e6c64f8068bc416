/*
 * Gives typed access to the views of a common native app card layout built on a LinearLayout root.
 * Both inflate overloads end in bind, which is also the only way to get an instance. bind looks up
 * eleven required child views by id and constructs the binding only when all of them exist. It
 * throws a NullPointerException that names the first missing id. After construction the object
 * only returns fixed references and keeps no other state.
 */
package com.example.adscene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adscene.R;

/**
 * Every public field is final and set once in the constructor, so a binding always refers to a
 * single view tree.
 */
public final class LayoutNativeAppCommonCardViewBinding implements ViewBinding {
  /**
   * Root of the card; bind's cast requires the inflated or supplied root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advSdkBodyTextView;

  @NonNull
  public final AppCompatImageView advSdkContentImage;

  @NonNull
  public final FrameLayout advSdkCornerContainer;

  @NonNull
  public final TextView advSdkCornerText;

  @NonNull
  public final TextView advSdkDesc;

  @NonNull
  public final TextView advSdkInstallDl;

  @NonNull
  public final Button advSdkInstallDlBtn;

  @NonNull
  public final AppCompatImageView advSdkInstallIcon;

  @NonNull
  public final FrameLayout advSdkMediaContainer;

  @NonNull
  public final TextView advSdkTitle;

  @NonNull
  public final FrameLayout connerLayout;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private LayoutNativeAppCommonCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView advSdkBodyTextView, @NonNull AppCompatImageView advSdkContentImage,
      @NonNull FrameLayout advSdkCornerContainer, @NonNull TextView advSdkCornerText,
      @NonNull TextView advSdkDesc, @NonNull TextView advSdkInstallDl,
      @NonNull Button advSdkInstallDlBtn, @NonNull AppCompatImageView advSdkInstallIcon,
      @NonNull FrameLayout advSdkMediaContainer, @NonNull TextView advSdkTitle,
      @NonNull FrameLayout connerLayout) {
    this.rootView = rootView;
    this.advSdkBodyTextView = advSdkBodyTextView;
    this.advSdkContentImage = advSdkContentImage;
    this.advSdkCornerContainer = advSdkCornerContainer;
    this.advSdkCornerText = advSdkCornerText;
    this.advSdkDesc = advSdkDesc;
    this.advSdkInstallDl = advSdkInstallDl;
    this.advSdkInstallDlBtn = advSdkInstallDlBtn;
    this.advSdkInstallIcon = advSdkInstallIcon;
    this.advSdkMediaContainer = advSdkMediaContainer;
    this.advSdkTitle = advSdkTitle;
    this.connerLayout = connerLayout;
  }

  /**
   * Returns the LinearLayout passed to bind, which callers place into their own view hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static LayoutNativeAppCommonCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAppCommonCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent supply the root's layout parameters without adding
    // it; a non-null parent only affects those parameters unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_native_app_common_card_view, parent, false);
    // When attachToParent is true, parent must not be null because it receives the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation makes a layout missing any required id fail immediately.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below the root and returns null when no view has the
   * id, which each check below turns into a jump out of the block.
   */
  @NonNull
  public static LayoutNativeAppCommonCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The lookup order sets which id gets reported: if both adv_sdk_desc and conner_layout are
    // absent, adv_sdk_desc is the one named, since it is checked first.
    missingId: {
      id = R.id.adv_sdk_body_text_view;
      TextView advSdkBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (advSdkBodyTextView == null) {
        break missingId;
      }

      id = R.id.adv_sdk_content_image;
      AppCompatImageView advSdkContentImage = ViewBindings.findChildViewById(rootView, id);
      if (advSdkContentImage == null) {
        break missingId;
      }

      id = R.id.adv_sdk_corner_container;
      FrameLayout advSdkCornerContainer = ViewBindings.findChildViewById(rootView, id);
      if (advSdkCornerContainer == null) {
        break missingId;
      }

      id = R.id.adv_sdk_corner_text;
      TextView advSdkCornerText = ViewBindings.findChildViewById(rootView, id);
      if (advSdkCornerText == null) {
        break missingId;
      }

      id = R.id.adv_sdk_desc;
      TextView advSdkDesc = ViewBindings.findChildViewById(rootView, id);
      if (advSdkDesc == null) {
        break missingId;
      }

      id = R.id.adv_sdk_install_dl;
      TextView advSdkInstallDl = ViewBindings.findChildViewById(rootView, id);
      if (advSdkInstallDl == null) {
        break missingId;
      }

      id = R.id.adv_sdk_install_dl_btn;
      Button advSdkInstallDlBtn = ViewBindings.findChildViewById(rootView, id);
      if (advSdkInstallDlBtn == null) {
        break missingId;
      }

      id = R.id.adv_sdk_install_icon;
      AppCompatImageView advSdkInstallIcon = ViewBindings.findChildViewById(rootView, id);
      if (advSdkInstallIcon == null) {
        break missingId;
      }

      id = R.id.adv_sdk_media_container;
      FrameLayout advSdkMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (advSdkMediaContainer == null) {
        break missingId;
      }

      id = R.id.adv_sdk_title;
      TextView advSdkTitle = ViewBindings.findChildViewById(rootView, id);
      if (advSdkTitle == null) {
        break missingId;
      }

      id = R.id.conner_layout;
      FrameLayout connerLayout = ViewBindings.findChildViewById(rootView, id);
      if (connerLayout == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; a root of any other type than LinearLayout
      // fails this cast with ClassCastException.
      return new LayoutNativeAppCommonCardViewBinding((LinearLayout) rootView, advSdkBodyTextView,
          advSdkContentImage, advSdkCornerContainer, advSdkCornerText, advSdkDesc, advSdkInstallDl,
          advSdkInstallDlBtn, advSdkInstallIcon, advSdkMediaContainer, advSdkTitle, connerLayout);
    }
    // id still holds the value from the failed check, so the message gives that view's full
    // resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
