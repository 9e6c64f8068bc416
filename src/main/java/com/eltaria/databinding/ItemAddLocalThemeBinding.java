/*
 * Binds the item_add_local_theme layout, whose FrameLayout root holds one required image view.
 * bind confirms that iv_call_pic exists, then casts the root once and stores it in both rootView
 * and the public root field, so getRoot() and root are the same object.
 */
package com.eltaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltaria.R;
import com.eltaria.ui.widget.CorSquareRatioImage;

public final class ItemAddLocalThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CorSquareRatioImage ivCallPic;

  @NonNull
  public final FrameLayout root;

  private ItemAddLocalThemeBinding(@NonNull FrameLayout rootView,
      @NonNull CorSquareRatioImage ivCallPic, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.ivCallPic = ivCallPic;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddLocalThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddLocalThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; a true attachToParent calls addView on parent, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_add_local_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddLocalThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_call_pic;
      CorSquareRatioImage ivCallPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPic == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a missing iv_call_pic is reported before a
      // non-FrameLayout root would throw ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      return new ItemAddLocalThemeBinding((FrameLayout) rootView, ivCallPic, root);
    }
    // Only the single lookup can reach here, so the message always names iv_call_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
