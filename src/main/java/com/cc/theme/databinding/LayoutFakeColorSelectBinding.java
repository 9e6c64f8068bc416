/*
 * Gives typed access to the views of the layout_fake_color_select layout: eight
 * AppCompatImageViews and eight FrameLayouts, numbered 0 to 7, under a LinearLayout root. Both
 * inflate overloads inflate the layout and pass its root to bind. bind finds all sixteen children
 * by ID, stopping with an exception at the first one missing, and then calls the private
 * constructor. The resulting public final fields are set once and never change. The views are
 * separate fields, not arrays, so code that chooses a view by number must map that number to the
 * right field itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class LayoutFakeColorSelectBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the eight image views, ivSelectColor0 to ivSelectColor7, each bound to the ID with
   * the same number.
   */
  @NonNull
  public final AppCompatImageView ivSelectColor0;

  @NonNull
  public final AppCompatImageView ivSelectColor1;

  @NonNull
  public final AppCompatImageView ivSelectColor2;

  @NonNull
  public final AppCompatImageView ivSelectColor3;

  @NonNull
  public final AppCompatImageView ivSelectColor4;

  @NonNull
  public final AppCompatImageView ivSelectColor5;

  @NonNull
  public final AppCompatImageView ivSelectColor6;

  @NonNull
  public final AppCompatImageView ivSelectColor7;

  /**
   * First of the eight frame layouts, layoutSelect0 to layoutSelect7. They are looked up only
   * after all eight image views have been found.
   */
  @NonNull
  public final FrameLayout layoutSelect0;

  @NonNull
  public final FrameLayout layoutSelect1;

  @NonNull
  public final FrameLayout layoutSelect2;

  @NonNull
  public final FrameLayout layoutSelect3;

  @NonNull
  public final FrameLayout layoutSelect4;

  @NonNull
  public final FrameLayout layoutSelect5;

  @NonNull
  public final FrameLayout layoutSelect6;

  @NonNull
  public final FrameLayout layoutSelect7;

  /**
   * The seventeen parameters come in a fixed order: root, image views 0 to 7, then frame layouts 0
   * to 7. The call in bind must follow that order. Two arguments of the same type in swapped
   * places would still compile, but would bind the wrong views.
   */
  private LayoutFakeColorSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelectColor0, @NonNull AppCompatImageView ivSelectColor1,
      @NonNull AppCompatImageView ivSelectColor2, @NonNull AppCompatImageView ivSelectColor3,
      @NonNull AppCompatImageView ivSelectColor4, @NonNull AppCompatImageView ivSelectColor5,
      @NonNull AppCompatImageView ivSelectColor6, @NonNull AppCompatImageView ivSelectColor7,
      @NonNull FrameLayout layoutSelect0, @NonNull FrameLayout layoutSelect1,
      @NonNull FrameLayout layoutSelect2, @NonNull FrameLayout layoutSelect3,
      @NonNull FrameLayout layoutSelect4, @NonNull FrameLayout layoutSelect5,
      @NonNull FrameLayout layoutSelect6, @NonNull FrameLayout layoutSelect7) {
    // Each field is assigned once here, and the class has no other writes to it.
    this.rootView = rootView;
    this.ivSelectColor0 = ivSelectColor0;
    this.ivSelectColor1 = ivSelectColor1;
    this.ivSelectColor2 = ivSelectColor2;
    this.ivSelectColor3 = ivSelectColor3;
    this.ivSelectColor4 = ivSelectColor4;
    this.ivSelectColor5 = ivSelectColor5;
    this.ivSelectColor6 = ivSelectColor6;
    this.ivSelectColor7 = ivSelectColor7;
    this.layoutSelect0 = layoutSelect0;
    this.layoutSelect1 = layoutSelect1;
    this.layoutSelect2 = layoutSelect2;
    this.layoutSelect3 = layoutSelect3;
    this.layoutSelect4 = layoutSelect4;
    this.layoutSelect5 = layoutSelect5;
    this.layoutSelect6 = layoutSelect6;
    this.layoutSelect7 = layoutSelect7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFakeColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_* attributes, because no parent exists to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFakeColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout's own LinearLayout, which
    // bind expects. When attaching is requested, addView below does it, and a null parent would
    // then throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_fake_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFakeColorSelectBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it names the first missing view.
    int id;
    // Any null lookup breaks out of this labelled block and skips every later check. Only when all
    // sixteen views are present does control reach the constructor call.
    missingId: {
      id = R.id.iv_select_color_0;
      AppCompatImageView ivSelectColor0 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectColor0 == null) {
        break missingId;
      }

      id = R.id.iv_select_color_1;
      AppCompatImageView ivSelectColor1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectColor1 == null) {
        break missingId;
      }

      id = R.id.iv_select_color_2;
      AppCompatImageView ivSelectColor2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectColor2 == null) {
        break missingId;
      }

      id = R.id.iv_select_color_3;
      AppCompatImageView ivSelectColor3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectColor3 == null) {
        break missingId;
      }

      id = R.id.iv_select_color_4;
      AppCompatImageView ivSelectColor4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectColor4 == null) {
        break missingId;
      }

      id = R.id.iv_select_color_5;
      AppCompatImageView ivSelectColor5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectColor5 == null) {
        break missingId;
      }

      id = R.id.iv_select_color_6;
      AppCompatImageView ivSelectColor6 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectColor6 == null) {
        break missingId;
      }

      id = R.id.iv_select_color_7;
      AppCompatImageView ivSelectColor7 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectColor7 == null) {
        break missingId;
      }

      // The frame layouts are checked only after every image view. A missing frame layout is
      // reported only if no image view is also missing.
      id = R.id.layout_select_0;
      FrameLayout layoutSelect0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect0 == null) {
        break missingId;
      }

      id = R.id.layout_select_1;
      FrameLayout layoutSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect1 == null) {
        break missingId;
      }

      id = R.id.layout_select_2;
      FrameLayout layoutSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect2 == null) {
        break missingId;
      }

      id = R.id.layout_select_3;
      FrameLayout layoutSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect3 == null) {
        break missingId;
      }

      id = R.id.layout_select_4;
      FrameLayout layoutSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect4 == null) {
        break missingId;
      }

      id = R.id.layout_select_5;
      FrameLayout layoutSelect5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect5 == null) {
        break missingId;
      }

      id = R.id.layout_select_6;
      FrameLayout layoutSelect6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect6 == null) {
        break missingId;
      }

      id = R.id.layout_select_7;
      FrameLayout layoutSelect7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect7 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all sixteen lookups pass. A root of any other
      // type throws ClassCastException instead of the missing-view error.
      return new LayoutFakeColorSelectBinding((LinearLayout) rootView, ivSelectColor0,
          ivSelectColor1, ivSelectColor2, ivSelectColor3, ivSelectColor4, ivSelectColor5,
          ivSelectColor6, ivSelectColor7, layoutSelect0, layoutSelect1, layoutSelect2,
          layoutSelect3, layoutSelect4, layoutSelect5, layoutSelect6, layoutSelect7);
    }
    // For example, if all image views exist but layout_select_3 does not, id is
    // R.id.layout_select_3 and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
