/*
 * Gives typed access to the six child views of the dialog_downloading layout, whose root is a
 * FrameLayout: a wait image, an ad container frame, a NumberProgressBar and three text views. Both
 * inflate methods produce the root view and pass it to bind. bind looks up the six views by id in
 * declaration order and either returns a fully populated instance or throws, naming the first view
 * it could not find. The private constructor sets each final field once.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltaria.ui.widget.NumberProgressBar;

import ultra.colorful.phone.themes.ringtone.R;

public final class DialogDownloadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivWait;

  @NonNull
  public final FrameLayout layoutAdContainer;

  /**
   * bind assigns the found view to this type without a check, so a view of another class under
   * npb_loading fails with ClassCastException.
   */
  @NonNull
  public final NumberProgressBar npbLoading;

  @NonNull
  public final TextView tvCloseAd;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvDownloadingTitle;

  private DialogDownloadingBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivWait,
      @NonNull FrameLayout layoutAdContainer, @NonNull NumberProgressBar npbLoading,
      @NonNull TextView tvCloseAd, @NonNull TextView tvDownloadStatus,
      @NonNull TextView tvDownloadingTitle) {
    this.rootView = rootView;
    this.ivWait = ivWait;
    this.layoutAdContainer = layoutAdContainer;
    this.npbLoading = npbLoading;
    this.tvCloseAd = tvCloseAd;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvDownloadingTitle = tvDownloadingTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // In this labeled block, any failed lookup breaks out to the throw below with id still set to
    // that lookup's resource id.
    missingId: {
      id = R.id.iv_wait;
      AppCompatImageView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.layout_ad_container;
      FrameLayout layoutAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdContainer == null) {
        break missingId;
      }

      id = R.id.npb_loading;
      NumberProgressBar npbLoading = ViewBindings.findChildViewById(rootView, id);
      if (npbLoading == null) {
        break missingId;
      }

      id = R.id.tv_close_ad;
      TextView tvCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAd == null) {
        break missingId;
      }

      id = R.id.tv_download_status;
      TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_downloading_title;
      TextView tvDownloadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingTitle == null) {
        break missingId;
      }

      // Reached only after all six views are found; casting rootView to FrameLayout throws
      // ClassCastException for any other root type.
      return new DialogDownloadingBinding((FrameLayout) rootView, ivWait, layoutAdContainer,
          npbLoading, tvCloseAd, tvDownloadStatus, tvDownloadingTitle);
    }
    // For example, a layout without tv_close_ad ends here with id equal to R.id.tv_close_ad, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
