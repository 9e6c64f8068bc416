/*
 * Binds the protocol layout, a LinearLayout root with a title bar and a WebView, so callers get
 * typed, non-null references to both. Both inflate overloads inflate the layout detached and pass
 * its root to bind, which resolves the children by id and throws naming the first one it cannot
 * find.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class ActivityProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackTitleBarBinding titleBarMain;

  /**
   * Looked up by the lower-case webview id, and the field keeps that spelling.
   */
  @NonNull
  public final WebView webview;

  private ActivityProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull BackTitleBarBinding titleBarMain, @NonNull WebView webview) {
    this.rootView = rootView;
    this.titleBarMain = titleBarMain;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_protocol, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.title_bar_main;
      View titleBarMain = ViewBindings.findChildViewById(rootView, id);
      if (titleBarMain == null) {
        break missingId;
      }
      // The nested binding is created right after the title bar is found, so the result holds that
      // binding instead of the raw title-bar view.
      BackTitleBarBinding binding_titleBarMain = BackTitleBarBinding.bind(titleBarMain);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Casting to LinearLayout means the layout root must be that type or a subclass.
      return new ActivityProtocolBinding((LinearLayout) rootView, binding_titleBarMain, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
