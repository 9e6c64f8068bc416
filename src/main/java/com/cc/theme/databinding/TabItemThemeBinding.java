/*
 * Binds the tab_item_theme layout, which holds the same animation and title children as the call
 * tab but inside a FrameLayout root. Inflate creates the view tree and delegates to bind, which
 * fetches tab_anim first and tab_title second and throws with the first id it cannot find.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ultra.colorful.phone.themes.ringtone.R;

public final class TabItemThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView tabAnim;

  @NonNull
  public final FrameLayout tabItem;

  @NonNull
  public final AppCompatTextView tabTitle;

  private TabItemThemeBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView tabAnim,
      @NonNull FrameLayout tabItem, @NonNull AppCompatTextView tabTitle) {
    this.rootView = rootView;
    this.tabAnim = tabAnim;
    this.tabItem = tabItem;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to create suitable layout params; the view joins it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.tab_item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemThemeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still names the view that was
    // not found.
    missingId: {
      id = R.id.tab_anim;
      LottieAnimationView tabAnim = ViewBindings.findChildViewById(rootView, id);
      if (tabAnim == null) {
        break missingId;
      }

      // tabItem is not looked up: it is the root cast to FrameLayout, so a root of any other type
      // throws ClassCastException here.
      FrameLayout tabItem = (FrameLayout) rootView;

      id = R.id.tab_title;
      AppCompatTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new TabItemThemeBinding((FrameLayout) rootView, tabAnim, tabItem, tabTitle);
    }
    // Reached only through a break above; the thrown message carries the full resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
