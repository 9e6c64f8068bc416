/*
 * Turns the inflated activity_preview_theme tree, rooted at a LinearLayout, into one object of
 * typed, final references: a GL surface, a pager, a custom slider widget, an animation view,
 * several text views and buttons, and four included layouts held as nested bindings. Both inflate
 * overloads build the tree and pass it to bind. bind looks up each required child in a fixed
 * order, binds each included layout as it is found and passes everything to the private
 * constructor. If any lookup fails, no binding is built, and the error names the first missing id
 * in that order.
 */
package com.cc.theme.databinding;

import android.opengl.GLSurfaceView;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.eltaria.databinding.LayoutPreviewToolBinding;
import com.eltaria.ui.widget.CallSliderView;
import com.google.android.material.button.MaterialButton;

import ultra.colorful.phone.themes.ringtone.R;

public final class ActivityPreviewThemeBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the tree, returned by getRoot; it is a different view from the
   * public root field below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallSliderView callSlide;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDefaultAvatar;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final FrameLayout layoutAdContainerTop;

  @NonNull
  public final LayoutFakeColorSelectBinding layoutFakeColorSelect;

  @NonNull
  public final LayoutLockBinding layoutLock;

  /**
   * A binding type from another package, built by calling its bind on the included view just like
   * the bindings from this package.
   */
  @NonNull
  public final LayoutPreviewToolBinding layoutPreviewTool;

  @NonNull
  public final LayoutRewardBinding layoutReward;

  @NonNull
  public final FrameLayout layoutSurface;

  @NonNull
  public final LottieAnimationView lvSwipeGuide;

  /**
   * A RelativeLayout child found by the id root inside the LinearLayout, so this field and
   * getRoot() never refer to the same view.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Only the reference is held; this class sets no renderer and makes no lifecycle calls on the
   * surface.
   */
  @NonNull
  public final GLSurfaceView surface3d;

  @NonNull
  public final MaterialButton tvApply;

  @NonNull
  public final TextView tvIncoming;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final ViewPager vpDialerStyle;

  /**
   * Private so instances come only from bind, which has already checked every view passed in here
   * for null.
   */
  private ActivityPreviewThemeBinding(@NonNull LinearLayout rootView,
      @NonNull CallSliderView callSlide, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivDefaultAvatar, @NonNull AppCompatImageView ivPreview,
      @NonNull FrameLayout layoutAdContainerTop,
      @NonNull LayoutFakeColorSelectBinding layoutFakeColorSelect,
      @NonNull LayoutLockBinding layoutLock,
      @NonNull LayoutPreviewToolBinding layoutPreviewTool,
      @NonNull LayoutRewardBinding layoutReward, @NonNull FrameLayout layoutSurface,
      @NonNull LottieAnimationView lvSwipeGuide, @NonNull RelativeLayout root,
      @NonNull GLSurfaceView surface3d, @NonNull MaterialButton tvApply,
      @NonNull TextView tvIncoming, @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneNumber,
      @NonNull ViewPager vpDialerStyle) {
    this.rootView = rootView;
    this.callSlide = callSlide;
    this.ivBack = ivBack;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.ivPreview = ivPreview;
    this.layoutAdContainerTop = layoutAdContainerTop;
    this.layoutFakeColorSelect = layoutFakeColorSelect;
    this.layoutLock = layoutLock;
    this.layoutPreviewTool = layoutPreviewTool;
    this.layoutReward = layoutReward;
    this.layoutSurface = layoutSurface;
    this.lvSwipeGuide = lvSwipeGuide;
    this.root = root;
    this.surface3d = surface3d;
    this.tvApply = tvApply;
    this.tvIncoming = tvIncoming;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.vpDialerStyle = vpDialerStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that the choice is made by hand below; the parent still
    // lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_preview_theme, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewThemeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each check that fails breaks out of this block, so code after the block runs only on failure
    // and id is still the identifier that was being searched.
    missingId: {
      id = R.id.call_slide;
      CallSliderView callSlide = ViewBindings.findChildViewById(rootView, id);
      if (callSlide == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_default_avatar;
      ImageView ivDefaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultAvatar == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_ad_container_top;
      FrameLayout layoutAdContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdContainerTop == null) {
        break missingId;
      }

      id = R.id.layout_fake_color_select;
      // Included layouts are found as plain views first; the null check must come before the
      // nested bind, which expects a non-null view.
      View layoutFakeColorSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutFakeColorSelect == null) {
        break missingId;
      }
      // The nested bind checks that layout's own children and can throw with an id from inside the
      // included layout.
      LayoutFakeColorSelectBinding binding_layoutFakeColorSelect = LayoutFakeColorSelectBinding.bind(layoutFakeColorSelect);

      id = R.id.layout_lock;
      View layoutLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock == null) {
        break missingId;
      }
      LayoutLockBinding binding_layoutLock = LayoutLockBinding.bind(layoutLock);

      id = R.id.layout_preview_tool;
      View layoutPreviewTool = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewTool == null) {
        break missingId;
      }
      // This included binding lives in com.eltaria.databinding and is bound the same way as the ones
      // from this package.
      LayoutPreviewToolBinding binding_layoutPreviewTool = LayoutPreviewToolBinding.bind(layoutPreviewTool);

      id = R.id.layout_reward;
      View layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }
      LayoutRewardBinding binding_layoutReward = LayoutRewardBinding.bind(layoutReward);

      id = R.id.layout_surface;
      FrameLayout layoutSurface = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurface == null) {
        break missingId;
      }

      id = R.id.lv_swipe_guide;
      LottieAnimationView lvSwipeGuide = ViewBindings.findChildViewById(rootView, id);
      if (lvSwipeGuide == null) {
        break missingId;
      }

      id = R.id.root;
      // Looked up as a child like every other view, so a layout whose top element carried this id
      // would fail here rather than match the root itself.
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.surface_3d;
      // A missing surface_3d stops binding even when every earlier lookup succeeded, because every
      // view here is required.
      GLSurfaceView surface3d = ViewBindings.findChildViewById(rootView, id);
      if (surface3d == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      MaterialButton tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_incoming;
      TextView tvIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvIncoming == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.vp_dialer_style;
      ViewPager vpDialerStyle = ViewBindings.findChildViewById(rootView, id);
      if (vpDialerStyle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException after
      // all the lookups have succeeded.
      return new ActivityPreviewThemeBinding((LinearLayout) rootView, callSlide, ivBack,
          ivDefaultAvatar, ivPreview, layoutAdContainerTop, binding_layoutFakeColorSelect,
          binding_layoutLock, binding_layoutPreviewTool, binding_layoutReward, layoutSurface,
          lvSwipeGuide, root, surface3d, tvApply, tvIncoming, tvPhoneName, tvPhoneNumber,
          vpDialerStyle);
    }
    // For example, if every view up to tv_apply is found but tv_incoming is not, id holds
    // R.id.tv_incoming and its full resource name ends up in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
