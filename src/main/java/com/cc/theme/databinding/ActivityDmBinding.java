/*
 * Binds the activity_dm layout to typed fields. The inflate overloads build the view tree and pass
 * its root to bind, which finds two buttons and a text view under that root and fails fast if any
 * of them is absent. The resulting object keeps the root and each widget it found.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class ActivityDmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckFb;

  @NonNull
  public final Button btnRewardIn;

  @NonNull
  public final TextView tvChannel;

  private ActivityDmBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheckFb,
      @NonNull Button btnRewardIn, @NonNull TextView tvChannel) {
    this.rootView = rootView;
    this.btnCheckFb = btnCheckFb;
    this.btnRewardIn = btnRewardIn;
    this.tvChannel = tvChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so any layout params the XML gives the root are not
    // applied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand when asked, so the view
    // passed to bind is the layout's own root, not the parent; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDmBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups run in a fixed order and the first null leaves the block, so if several views are
    // missing only the first in this order is reported.
    missingId: {
      id = R.id.btn_check_fb;
      Button btnCheckFb = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckFb == null) {
        break missingId;
      }

      id = R.id.btn_reward_in;
      Button btnRewardIn = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardIn == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDmBinding((LinearLayout) rootView, btnCheckFb, btnRewardIn, tvChannel);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
