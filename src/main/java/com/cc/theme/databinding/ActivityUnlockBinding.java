/*
 * Binds the activity_unlock layout. The root FrameLayout is stored twice, as the private root
 * returned by getRoot and as the public root field, and tv_app is the only view looked up by id.
 * If tv_app is absent, bind throws a NullPointerException carrying that id's resource name.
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

public final class ActivityUnlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvApp;

  private ActivityUnlockBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull TextView tvApp) {
    this.rootView = rootView;
    this.root = root;
    this.tvApp = tvApp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before id is first assigned, which compiles because no break can happen
      // before the tv_app assignment. A root that is not a FrameLayout fails here with
      // ClassCastException before any lookup.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      return new ActivityUnlockBinding((FrameLayout) rootView, root, tvApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
