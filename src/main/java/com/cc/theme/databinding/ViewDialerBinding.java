/*
 * Binds the view_dialer layout, the in-call screen with a chronometer, dial keypad, caller name
 * and number, avatar, action icons and an end-call animation, all under a RelativeLayout root.
 * Inflate builds the tree and passes the root to bind, which resolves sixteen children one after
 * another in a fixed order and stops at the first one that is null. Callers therefore get either a
 * binding whose every field is non-null or a NullPointerException naming the absent id. The root
 * is exposed twice, through getRoot and the root field.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.eltaria.ui.widget.DialKeyboardView;

import ultra.colorful.phone.themes.ringtone.R;

public final class ViewDialerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final DialKeyboardView dialerKeyboard;

  @NonNull
  public final ImageView ivDialPad;

  @NonNull
  public final ImageView ivDialerBg;

  @NonNull
  public final ImageView ivHoldOn;

  @NonNull
  public final ImageView ivPhoneAvatar;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutDialer;

  @NonNull
  public final FrameLayout layoutDialerStyle;

  @NonNull
  public final FrameLayout layoutShow;

  @NonNull
  public final LottieAnimationView lvEnd;

  /**
   * root refers to the same RelativeLayout that getRoot returns; both are kept so callers can use
   * either.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView tvMessageReplay;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final AppCompatTextView tvRingOpt;

  /**
   * Only bind calls this constructor, after every view has been found, so all fields are final and
   * non-null once construction ends.
   */
  private ViewDialerBinding(@NonNull RelativeLayout rootView, @NonNull Chronometer chronometer,
      @NonNull DialKeyboardView dialerKeyboard, @NonNull ImageView ivDialPad,
      @NonNull ImageView ivDialerBg, @NonNull ImageView ivHoldOn, @NonNull ImageView ivPhoneAvatar,
      @NonNull ImageView ivSpeaker, @NonNull LinearLayout layoutAction,
      @NonNull LinearLayout layoutDialer, @NonNull FrameLayout layoutDialerStyle,
      @NonNull FrameLayout layoutShow, @NonNull LottieAnimationView lvEnd,
      @NonNull RelativeLayout root, @NonNull AppCompatTextView tvMessageReplay,
      @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneNumber,
      @NonNull AppCompatTextView tvRingOpt) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.dialerKeyboard = dialerKeyboard;
    this.ivDialPad = ivDialPad;
    this.ivDialerBg = ivDialerBg;
    this.ivHoldOn = ivHoldOn;
    this.ivPhoneAvatar = ivPhoneAvatar;
    this.ivSpeaker = ivSpeaker;
    this.layoutAction = layoutAction;
    this.layoutDialer = layoutDialer;
    this.layoutDialerStyle = layoutDialerStyle;
    this.layoutShow = layoutShow;
    this.lvEnd = lvEnd;
    this.root = root;
    this.tvMessageReplay = tvMessageReplay;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRingOpt = tvRingOpt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matching the parent
    // without adding it; adding happens next only when attachToParent is true, so a null parent is
    // allowed only when it is false.
    View root = inflater.inflate(R.layout.view_dialer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialerBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a break leaves the block it
    // identifies the view that was not found.
    int id;
    missingId: {
      // The chronometer id comes from the androidx.media library resources.
      id = androidx.media.R.id.chronometer;
      // Lookups run in a fixed order; if both chronometer and tv_ring_opt were absent, only the
      // chronometer id would be reported, because the first null breaks out at once.
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      // DialKeyboardView is a custom widget; the layout must declare a view of that type under
      // this id for the typed lookup to match.
      id = R.id.dialer_keyboard;
      DialKeyboardView dialerKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (dialerKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_dial_pad;
      ImageView ivDialPad = ViewBindings.findChildViewById(rootView, id);
      if (ivDialPad == null) {
        break missingId;
      }

      id = R.id.iv_dialer_bg;
      ImageView ivDialerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialerBg == null) {
        break missingId;
      }

      id = R.id.iv_hold_on;
      ImageView ivHoldOn = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldOn == null) {
        break missingId;
      }

      id = R.id.iv_phone_avatar;
      ImageView ivPhoneAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneAvatar == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_dialer;
      LinearLayout layoutDialer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialer == null) {
        break missingId;
      }

      id = R.id.layout_dialer_style;
      FrameLayout layoutDialerStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialerStyle == null) {
        break missingId;
      }

      id = R.id.layout_show;
      FrameLayout layoutShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutShow == null) {
        break missingId;
      }

      id = R.id.lv_end;
      LottieAnimationView lvEnd = ViewBindings.findChildViewById(rootView, id);
      if (lvEnd == null) {
        break missingId;
      }

      // Unlike the other fields, root is the root view cast directly, so a layout whose root is
      // not a RelativeLayout throws ClassCastException here instead of the missing-id error.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_message_replay;
      AppCompatTextView tvMessageReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageReplay == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_ring_opt;
      AppCompatTextView tvRingOpt = ViewBindings.findChildViewById(rootView, id);
      if (tvRingOpt == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views, so every argument passed
      // here is non-null.
      return new ViewDialerBinding((RelativeLayout) rootView, chronometer, dialerKeyboard, ivDialPad,
          ivDialerBg, ivHoldOn, ivPhoneAvatar, ivSpeaker, layoutAction, layoutDialer,
          layoutDialerStyle, layoutShow, lvEnd, root, tvMessageReplay, tvPhoneName, tvPhoneNumber,
          tvRingOpt);
    }
    // getResourceName turns the saved id into package:id/name form; for a layout lacking
    // tv_phone_number the message ends in id/tv_phone_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
