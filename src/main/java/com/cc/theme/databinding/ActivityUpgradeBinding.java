/*
 * Binds the activity_upgrade layout by inflating it and then finding seven required descendant
 * views by id, in the order bg, iv_close, iv_top, layout_1, layout_subscribe, tv_3, tv_price. Only
 * the root RelativeLayout is reached without a lookup. The first id that finds nothing is turned
 * into its resource name and thrown in a NullPointerException, so no binding with a null field is
 * built.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout layoutSubscribe;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Copies the eight references without checks; only bind calls it, after every lookup has
   * returned non-null.
   */
  private ActivityUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView bg,
      @NonNull ImageView ivClose, @NonNull AppCompatImageView ivTop,
      @NonNull LinearLayout layout1, @NonNull RelativeLayout layoutSubscribe,
      @NonNull TextView tv3, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.layout1 = layout1;
    this.layoutSubscribe = layoutSubscribe;
    this.tv3 = tv3;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of by the inflater, so the view handed to bind is
    // always the layout's own root. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bg;
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // If both bg and iv_close were missing, the break above has already fired at bg, so the
      // message names bg and iv_close is never searched.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_subscribe;
      RelativeLayout layoutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups, so a wrong root type surfaces as
      // ClassCastException only when the layout is otherwise complete.
      return new ActivityUpgradeBinding((RelativeLayout) rootView, bg, ivClose, ivTop, layout1,
          layoutSubscribe, tv3, tvPrice);
    }
    // id holds the id of the lookup that broke out, since each assignment precedes its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
