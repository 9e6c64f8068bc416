/*
 * Binds the activity_link_contacts layout to seven typed view fields under a LinearLayout root.
 * The inflate overloads create the tree and hand its root to bind. bind resolves every required
 * child in order and only builds the object once all seven are found. On the first missing view it
 * throws instead, so a partly bound object never exists. Each field is final and set once in the
 * private constructor.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ultra.colorful.phone.themes.ringtone.R;

public final class ActivityLinkContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutLetterBar;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final LinearLayout titleBarBack;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final MaterialButton tvSet;

  @NonNull
  public final TextView tvTitle;

  private ActivityLinkContactsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FrameLayout layoutLetterBar, @NonNull RecyclerView rvContacts,
      @NonNull LinearLayout titleBarBack, @NonNull TextView tvIndex, @NonNull MaterialButton tvSet,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutLetterBar = layoutLetterBar;
    this.rvContacts = rvContacts;
    this.titleBarBack = titleBarBack;
    this.tvIndex = tvIndex;
    this.tvSet = tvSet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; layout params the XML gives the root are
    // not applied because no container is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false here;
    // attaching happens in the next step. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_link_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkContactsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Each step stores the id before looking it up, so whichever lookup fails leaves its own id
    // behind for the error message below. With several views missing, only the earliest in this
    // order is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_letter_bar;
      FrameLayout layoutLetterBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutLetterBar == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.title_bar_back;
      LinearLayout titleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_set;
      // The view with this id must really be a MaterialButton; the generic result is cast at this
      // assignment, so a plain Button or TextView in the layout throws ClassCastException.
      MaterialButton tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null. The root cast requires the
      // layout's root element to be a LinearLayout.
      return new ActivityLinkContactsBinding((LinearLayout) rootView, ivBack, layoutLetterBar,
          rvContacts, titleBarBack, tvIndex, tvSet, tvTitle);
    }
    // The numeric id is turned into its package:id/entry name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
