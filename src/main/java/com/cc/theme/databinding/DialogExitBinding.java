/*
 * Wraps the dialog_exit layout, rooted in a LinearLayout, and exposes an ad container, cancel and
 * exit buttons and a title as typed fields. Callers inflate through either inflate method, which
 * delegates to bind, or call bind on an existing root. bind collects the four views by id and
 * fails fast with the name of the first one that is absent.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ultra.colorful.phone.themes.ringtone.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutAdContainer;

  @NonNull
  public final MaterialButton tvCancel;

  @NonNull
  public final MaterialButton tvExit;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called only from bind once all four views are resolved, so no field is null.
   */
  private DialogExitBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutAdContainer, @NonNull MaterialButton tvCancel,
      @NonNull MaterialButton tvExit, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layoutAdContainer = layoutAdContainer;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false even when attaching, then added through
    // addView; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is layout_ad_container, tv_cancel, tv_exit, tv_title. A miss skips the rest and
    // leaves id at the failing entry.
    missingId: {
      id = R.id.layout_ad_container;
      FrameLayout layoutAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MaterialButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      MaterialButton tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new DialogExitBinding((LinearLayout) rootView, layoutAdContainer, tvCancel, tvExit,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
