/*
 * Connects a full-screen native ad card layout to typed view references, so callers can use these
 * views without their own id lookups. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an existing view straight to bind. bind
 * looks up twelve required views by id beneath the root and builds the binding only if every one
 * is present; otherwise it throws. The finished object keeps fixed references to the root and
 * those views and holds no other state.
 */
package com.example.adscene.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adscene.R;

/**
 * Instances come only from bind, so each one holds a complete set of views from the same inflated
 * tree.
 */
public final class FullScreenAdCardLayoutForNativeBinding implements ViewBinding {
  /**
   * The top-level view of the layout, also returned by getRoot; bind's cast requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adDetailContentLayout;

  @NonNull
  public final LinearLayout advButtonLayout;

  @NonNull
  public final FrameLayout advSdkClickMask;

  @NonNull
  public final ImageView advSdkCloseBtn;

  @NonNull
  public final TextView advSdkCloseBtn2;

  @NonNull
  public final FrameLayout advSdkCornerContainer;

  @NonNull
  public final TextView advSdkDesc;

  @NonNull
  public final TextView advSdkInstallDl;

  @NonNull
  public final ImageView advSdkInstallIcon;

  @NonNull
  public final FrameLayout advSdkMediaContainer;

  @NonNull
  public final TextView advSdkTitle;

  @NonNull
  public final TextView tvFbSocialText;

  /**
   * Private because bind first checks that every view is non-null; callers must use bind or
   * inflate.
   */
  private FullScreenAdCardLayoutForNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adDetailContentLayout, @NonNull LinearLayout advButtonLayout,
      @NonNull FrameLayout advSdkClickMask, @NonNull ImageView advSdkCloseBtn,
      @NonNull TextView advSdkCloseBtn2, @NonNull FrameLayout advSdkCornerContainer,
      @NonNull TextView advSdkDesc, @NonNull TextView advSdkInstallDl,
      @NonNull ImageView advSdkInstallIcon, @NonNull FrameLayout advSdkMediaContainer,
      @NonNull TextView advSdkTitle, @NonNull TextView tvFbSocialText) {
    this.rootView = rootView;
    this.adDetailContentLayout = adDetailContentLayout;
    this.advButtonLayout = advButtonLayout;
    this.advSdkClickMask = advSdkClickMask;
    this.advSdkCloseBtn = advSdkCloseBtn;
    this.advSdkCloseBtn2 = advSdkCloseBtn2;
    this.advSdkCornerContainer = advSdkCornerContainer;
    this.advSdkDesc = advSdkDesc;
    this.advSdkInstallDl = advSdkInstallDl;
    this.advSdkInstallIcon = advSdkInstallIcon;
    this.advSdkMediaContainer = advSdkMediaContainer;
    this.advSdkTitle = advSdkTitle;
    this.tvFbSocialText = tvFbSocialText;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, so callers can add it to a screen or
   * pass it as a content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static FullScreenAdCardLayoutForNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenAdCardLayoutForNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // layout parameters for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.full_screen_ad_card_layout_for_native, parent, false);
    // Attaching needs a non-null parent; with a null parent this branch would dereference null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so an inflated layout missing any required id fails here rather than at
    // first use.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, for example one inflated elsewhere and bound
   * later.
   */
  @NonNull
  public static FullScreenAdCardLayoutForNativeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The checks run in a fixed order, so when several views are missing, the error names the
    // earliest one in this sequence.
    missingId: {
      id = R.id.ad_detail_content_layout;
      RelativeLayout adDetailContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (adDetailContentLayout == null) {
        break missingId;
      }

      id = R.id.adv_button_layout;
      LinearLayout advButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (advButtonLayout == null) {
        break missingId;
      }

      id = R.id.adv_sdk_click_mask;
      FrameLayout advSdkClickMask = ViewBindings.findChildViewById(rootView, id);
      if (advSdkClickMask == null) {
        break missingId;
      }

      id = R.id.adv_sdk_close_btn;
      ImageView advSdkCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (advSdkCloseBtn == null) {
        break missingId;
      }

      id = R.id.adv_sdk_close_btn2;
      TextView advSdkCloseBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (advSdkCloseBtn2 == null) {
        break missingId;
      }

      id = R.id.adv_sdk_corner_container;
      FrameLayout advSdkCornerContainer = ViewBindings.findChildViewById(rootView, id);
      if (advSdkCornerContainer == null) {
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

      id = R.id.adv_sdk_install_icon;
      ImageView advSdkInstallIcon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_fb_social_text;
      TextView tvFbSocialText = ViewBindings.findChildViewById(rootView, id);
      if (tvFbSocialText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FullScreenAdCardLayoutForNativeBinding((RelativeLayout) rootView,
          adDetailContentLayout, advButtonLayout, advSdkClickMask, advSdkCloseBtn, advSdkCloseBtn2,
          advSdkCornerContainer, advSdkDesc, advSdkInstallDl, advSdkInstallIcon, advSdkMediaContainer,
          advSdkTitle, tvFbSocialText);
    }
    // Example: if the first five lookups succeed and adv_sdk_corner_container is absent, id still
    // holds that value, and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
