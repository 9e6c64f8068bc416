/*
 * Binds the activity_trigger layout, whose root RelativeLayout also serves as the trigger field
 * next to the close image and the Lottie view found by id. inflate builds the tree and hands its
 * root to bind. bind returns a binding only when both lookups succeed; otherwise it throws a
 * NullPointerException naming the missing id, with iv_close checked before lav_trigger.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ultra.colorful.phone.themes.ringtone.R;

public final class ActivityTriggerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lavTrigger;

  @NonNull
  public final RelativeLayout trigger;

  private ActivityTriggerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lavTrigger, @NonNull RelativeLayout trigger) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lavTrigger = lavTrigger;
    this.trigger = trigger;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done below, and a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTriggerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lav_trigger;
      LottieAnimationView lavTrigger = ViewBindings.findChildViewById(rootView, id);
      if (lavTrigger == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of the wrong class is reported only once
      // every lookup has passed. The same object fills both rootView and trigger.
      RelativeLayout trigger = (RelativeLayout) rootView;

      return new ActivityTriggerBinding((RelativeLayout) rootView, ivClose, lavTrigger, trigger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
