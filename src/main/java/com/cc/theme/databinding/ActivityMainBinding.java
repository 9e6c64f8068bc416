/*
 * Binds the activity_main layout to typed fields under a LinearLayout root. The fields cover a
 * bubble navigation bar and its five toggle items, a FrameLayout for an ad banner, a ViewPager,
 * and an included title bar wrapped in its own MainTitleBarBinding. inflate creates the tree and
 * passes the root to bind. bind looks up nine children in a fixed order and builds the object only
 * if every one is present. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.gauravk.bubblenavigation.BubbleToggleView;

import ultra.colorful.phone.themes.ringtone.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleNavigationLinearView bottomNavigation;

  @NonNull
  public final BubbleToggleView lItemCaller;

  @NonNull
  public final BubbleToggleView lItemDiy;

  @NonNull
  public final BubbleToggleView lItemSetting;

  @NonNull
  public final BubbleToggleView lItemTheme;

  @NonNull
  public final BubbleToggleView lItemWallpaper;

  @NonNull
  public final FrameLayout layoutAdBannerContainer;

  @NonNull
  public final MainTitleBarBinding titleBarMain;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleNavigationLinearView bottomNavigation, @NonNull BubbleToggleView lItemCaller,
      @NonNull BubbleToggleView lItemDiy, @NonNull BubbleToggleView lItemSetting,
      @NonNull BubbleToggleView lItemTheme, @NonNull BubbleToggleView lItemWallpaper,
      @NonNull FrameLayout layoutAdBannerContainer, @NonNull MainTitleBarBinding titleBarMain,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.lItemCaller = lItemCaller;
    this.lItemDiy = lItemDiy;
    this.lItemSetting = lItemSetting;
    this.lItemTheme = lItemTheme;
    this.lItemWallpaper = lItemWallpaper;
    this.layoutAdBannerContainer = layoutAdBannerContainer;
    this.titleBarMain = titleBarMain;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the XML root's layout params are not applied
    // because no container is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; attaching is done
    // separately, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Nine lookups share one id variable and one exit. The first null jumps past the constructor
    // call to the error path, so a later missing view is only reported once the earlier ones
    // exist.
    missingId: {
      id = R.id.bottom_navigation;
      // Types come from the fields. If the view with this id is of another class, the assignment
      // throws ClassCastException rather than the missing-view NullPointerException.
      BubbleNavigationLinearView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.l_item_caller;
      BubbleToggleView lItemCaller = ViewBindings.findChildViewById(rootView, id);
      if (lItemCaller == null) {
        break missingId;
      }

      id = R.id.l_item_diy;
      BubbleToggleView lItemDiy = ViewBindings.findChildViewById(rootView, id);
      if (lItemDiy == null) {
        break missingId;
      }

      id = R.id.l_item_setting;
      BubbleToggleView lItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (lItemSetting == null) {
        break missingId;
      }

      id = R.id.l_item_theme;
      BubbleToggleView lItemTheme = ViewBindings.findChildViewById(rootView, id);
      if (lItemTheme == null) {
        break missingId;
      }

      id = R.id.l_item_wallpaper;
      BubbleToggleView lItemWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (lItemWallpaper == null) {
        break missingId;
      }

      id = R.id.layout_ad_banner_container;
      FrameLayout layoutAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.title_bar_main;
      // Fetched as a plain View because the field holds a binding for the included layout, not the
      // view itself.
      View titleBarMain = ViewBindings.findChildViewById(rootView, id);
      if (titleBarMain == null) {
        break missingId;
      }
      // The include's root goes to MainTitleBarBinding.bind, so titleBarMain exposes that layout's
      // own child views. Any exception that call raises leaves this method before viewPager is
      // looked up.
      MainTitleBarBinding binding_titleBarMain = MainTitleBarBinding.bind(titleBarMain);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigation, lItemCaller,
          lItemDiy, lItemSetting, lItemTheme, lItemWallpaper, layoutAdBannerContainer,
          binding_titleBarMain, viewPager);
    }
    // The id left by the failed step is turned into a package:id/entry name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
