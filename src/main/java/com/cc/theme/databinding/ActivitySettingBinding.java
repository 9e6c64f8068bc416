/*
 * Binds the activity_setting layout to typed view references. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up 22 required descendant views by id and
 * passes them, with the root cast to NestedScrollView, to the private constructor. Callers can use
 * inflate or pass an already inflated root to bind; either way a binding is built only when every
 * lookup succeeds. When a lookup returns null, the search stops and a NullPointerException is
 * thrown with the resource name of that id, so a layout that drops or renames one of these ids
 * fails at binding time rather than when the field is first used.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ultra.colorful.phone.themes.ringtone.R;

/**
 * Each field is final and set once in the constructor, and bind never passes null for any of them,
 * so a binding does not change after it is created.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as NestedScrollView because bind casts
   * the root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is non-null once bind returns, so callers can use it without a null
   * check.
   */
  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView ivIos;

  @NonNull
  public final RelativeLayout layoutDialerClassic;

  @NonNull
  public final RelativeLayout layoutDialerEmoji;

  @NonNull
  public final RelativeLayout layoutDialerNormal;

  @NonNull
  public final FrameLayout layoutFlash;

  @NonNull
  public final RelativeLayout layoutMessage;

  @NonNull
  public final FrameLayout layoutName;

  @NonNull
  public final LottieAnimationView lvAnswer;

  @NonNull
  public final LottieAnimationView lvRefuse;

  @NonNull
  public final SwitchCompat switchFlash;

  @NonNull
  public final SwitchCompat switchName;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final TextView tvCallerName;

  @NonNull
  public final AppCompatTextView tvClassic;

  @NonNull
  public final AppCompatTextView tvDebug;

  @NonNull
  public final AppCompatTextView tvEmoji;

  @NonNull
  public final TextView tvLedFlash;

  @NonNull
  public final TextView tvMessageReply;

  @NonNull
  public final AppCompatTextView tvMessageTitle;

  @NonNull
  public final AppCompatTextView tvNormal;

  @NonNull
  public final AppCompatTextView tvTitleDialerType;

  /**
   * Private so that instances come only from bind, which has already checked each argument; the
   * constructor itself only copies references and checks nothing.
   */
  private ActivitySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView iv1, @NonNull AppCompatImageView ivIos,
      @NonNull RelativeLayout layoutDialerClassic, @NonNull RelativeLayout layoutDialerEmoji,
      @NonNull RelativeLayout layoutDialerNormal, @NonNull FrameLayout layoutFlash,
      @NonNull RelativeLayout layoutMessage, @NonNull FrameLayout layoutName,
      @NonNull LottieAnimationView lvAnswer, @NonNull LottieAnimationView lvRefuse,
      @NonNull SwitchCompat switchFlash, @NonNull SwitchCompat switchName,
      @NonNull AppCompatTextView tvAbout, @NonNull TextView tvCallerName,
      @NonNull AppCompatTextView tvClassic, @NonNull AppCompatTextView tvDebug,
      @NonNull AppCompatTextView tvEmoji, @NonNull TextView tvLedFlash,
      @NonNull TextView tvMessageReply, @NonNull AppCompatTextView tvMessageTitle,
      @NonNull AppCompatTextView tvNormal, @NonNull AppCompatTextView tvTitleDialerType) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivIos = ivIos;
    this.layoutDialerClassic = layoutDialerClassic;
    this.layoutDialerEmoji = layoutDialerEmoji;
    this.layoutDialerNormal = layoutDialerNormal;
    this.layoutFlash = layoutFlash;
    this.layoutMessage = layoutMessage;
    this.layoutName = layoutName;
    this.lvAnswer = lvAnswer;
    this.lvRefuse = lvRefuse;
    this.switchFlash = switchFlash;
    this.switchName = switchName;
    this.tvAbout = tvAbout;
    this.tvCallerName = tvCallerName;
    this.tvClassic = tvClassic;
    this.tvDebug = tvDebug;
    this.tvEmoji = tvEmoji;
    this.tvLedFlash = tvLedFlash;
    this.tvMessageReply = tvMessageReply;
    this.tvMessageTitle = tvMessageTitle;
    this.tvNormal = tvNormal;
    this.tvTitleDialerType = tvTitleDialerType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container from which to build layout params
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches separately below, so parent only supplies matching
    // layout params. Inflating with true would return the parent instead of the layout's own root,
    // and bind could not cast that.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Falling out of the block is the only path to the exception, and the return inside it is the
    // only success path. The label and the later String local share a name but live in separate
    // namespaces.
    missingId: {
      // id is assigned before each lookup, so on a break it names the view just searched. The
      // checks run in this fixed order, so when several views are missing only the earliest in the
      // sequence is reported.
      id = R.id.iv_1;
      // The result is typed by the local variable. A view with this id but a different class fails
      // with ClassCastException instead of the missing-view error.
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_ios;
      AppCompatImageView ivIos = ViewBindings.findChildViewById(rootView, id);
      if (ivIos == null) {
        break missingId;
      }

      id = R.id.layout_dialer_classic;
      RelativeLayout layoutDialerClassic = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialerClassic == null) {
        break missingId;
      }

      id = R.id.layout_dialer_emoji;
      RelativeLayout layoutDialerEmoji = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialerEmoji == null) {
        break missingId;
      }

      id = R.id.layout_dialer_normal;
      RelativeLayout layoutDialerNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialerNormal == null) {
        break missingId;
      }

      id = R.id.layout_flash;
      FrameLayout layoutFlash = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlash == null) {
        break missingId;
      }

      id = R.id.layout_message;
      RelativeLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_name;
      FrameLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.lv_answer;
      LottieAnimationView lvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (lvAnswer == null) {
        break missingId;
      }

      id = R.id.lv_refuse;
      LottieAnimationView lvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (lvRefuse == null) {
        break missingId;
      }

      id = R.id.switch_flash;
      SwitchCompat switchFlash = ViewBindings.findChildViewById(rootView, id);
      if (switchFlash == null) {
        break missingId;
      }

      id = R.id.switch_name;
      SwitchCompat switchName = ViewBindings.findChildViewById(rootView, id);
      if (switchName == null) {
        break missingId;
      }

      id = R.id.tv_about;
      AppCompatTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_caller_name;
      TextView tvCallerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallerName == null) {
        break missingId;
      }

      id = R.id.tv_classic;
      AppCompatTextView tvClassic = ViewBindings.findChildViewById(rootView, id);
      if (tvClassic == null) {
        break missingId;
      }

      // If the layout lacks tv_debug, the fifteen lookups above succeed, this one returns null,
      // the break leaves id equal to R.id.tv_debug, and the message ends with a name of the form
      // package:id/tv_debug.
      id = R.id.tv_debug;
      AppCompatTextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      AppCompatTextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tv_led_flash;
      TextView tvLedFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvLedFlash == null) {
        break missingId;
      }

      id = R.id.tv_message_reply;
      TextView tvMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageReply == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      AppCompatTextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      AppCompatTextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_title_dialer_type;
      AppCompatTextView tvTitleDialerType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialerType == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null. The cast throws ClassCastException if
      // the view passed to bind is not a NestedScrollView.
      return new ActivitySettingBinding((NestedScrollView) rootView, iv1, ivIos,
          layoutDialerClassic, layoutDialerEmoji, layoutDialerNormal, layoutFlash, layoutMessage,
          layoutName, lvAnswer, lvRefuse, switchFlash, switchName, tvAbout, tvCallerName, tvClassic,
          tvDebug, tvEmoji, tvLedFlash, tvMessageReply, tvMessageTitle, tvNormal, tvTitleDialerType);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // runs only after a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means neither bind nor inflate ever returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
