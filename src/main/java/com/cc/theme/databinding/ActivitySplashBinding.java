/*
 * Binds the activity_splash layout. inflate builds it, and bind collects three descendant views by
 * id and uses the root RelativeLayout itself as the trigger field, so getRoot and trigger return
 * the same object. A missing view stops bind with a NullPointerException naming the first absent
 * id, checked in the order lav_open, progress_loading, tv_slogan.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ultra.colorful.phone.themes.ringtone.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lavOpen;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RelativeLayout trigger;

  @NonNull
  public final TextView tvSlogan;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lavOpen, @NonNull ProgressBar progressLoading,
      @NonNull RelativeLayout trigger, @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.lavOpen = lavOpen;
    this.progressLoading = progressLoading;
    this.trigger = trigger;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps parent only as a source of layout params. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.lav_open;
      LottieAnimationView lavOpen = ViewBindings.findChildViewById(rootView, id);
      if (lavOpen == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The trigger is the root, reached by cast instead of lookup, so this step neither changes
      // id nor can break. A root that is not a RelativeLayout fails here with ClassCastException,
      // after the first two lookups have passed.
      RelativeLayout trigger = (RelativeLayout) rootView;

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      // rootView and trigger receive the same object.
      return new ActivitySplashBinding((RelativeLayout) rootView, lavOpen, progressLoading, trigger,
          tvSlogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
