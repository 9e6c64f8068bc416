/*
 * Binds the tab_item_call layout, whose tab shows a Lottie animation above a title inside a
 * LinearLayout root. Inflation hands the new root to bind, which resolves tab_anim and tab_title
 * in that order and fails fast with the first missing id, so callers never receive a partly filled
 * binding.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ultra.colorful.phone.themes.ringtone.R;

public final class TabItemCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView tabAnim;

  @NonNull
  public final LinearLayout tabItem;

  @NonNull
  public final AppCompatTextView tabTitle;

  private TabItemCallBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView tabAnim,
      @NonNull LinearLayout tabItem, @NonNull AppCompatTextView tabTitle) {
    this.rootView = rootView;
    this.tabAnim = tabAnim;
    this.tabItem = tabItem;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.tab_item_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemCallBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id naming whichever
    // lookup came back null.
    missingId: {
      id = R.id.tab_anim;
      LottieAnimationView tabAnim = ViewBindings.findChildViewById(rootView, id);
      if (tabAnim == null) {
        break missingId;
      }

      // Root and tabItem are one object, so this cast fails if the layout's root is not a
      // LinearLayout.
      LinearLayout tabItem = (LinearLayout) rootView;

      id = R.id.tab_title;
      AppCompatTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new TabItemCallBinding((LinearLayout) rootView, tabAnim, tabItem, tabTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message shows exactly which
    // id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
