/*
 * Binds the download progress layout to typed fields: a FrameLayout root that holds a nested
 * FrameLayout and a TextView. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up both children and either returns a filled instance or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class ListDownTextProgressbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutProgressBar;

  @NonNull
  public final TextView tvDownloadProgressbar;

  /**
   * This constructor is private, so bind is the only way to build an instance.
   */
  private ListDownTextProgressbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutProgressBar, @NonNull TextView tvDownloadProgressbar) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.tvDownloadProgressbar = tvDownloadProgressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDownTextProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDownTextProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below rather than through the inflater, so bind always gets the
    // layout's own root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_down_text_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDownTextProgressbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // layout_progress_bar is checked first, so when both views are absent the error names it and
    // not the text view.
    missingId: {
      id = R.id.layout_progress_bar;
      FrameLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_download_progressbar;
      TextView tvDownloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgressbar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException, not the
      // missing-view error.
      return new ListDownTextProgressbarBinding((FrameLayout) rootView, layoutProgressBar,
          tvDownloadProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
