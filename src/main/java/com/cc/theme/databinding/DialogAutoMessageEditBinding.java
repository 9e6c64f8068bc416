/*
 * Binds the three views of the dialog_auto_message_edit layout, an editable text field, a button
 * and a title, to typed fields under a RelativeLayout root. Inflating through either inflate
 * method ends in bind, which can also wrap a root inflated elsewhere. bind finds each view by id
 * and builds the instance only when all three exist.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ultra.colorful.phone.themes.ringtone.R;

public final class DialogAutoMessageEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final MaterialButton tvSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so an instance comes only from bind, with every field non-null.
   */
  private DialogAutoMessageEditBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etMessage, @NonNull MaterialButton tvSave,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoMessageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent only when attachToParent is true; a
    // null parent with true fails at addView.
    View root = inflater.inflate(R.layout.dialog_auto_message_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoMessageEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order et_message, tv_save, tv_title. The first one not found leaves its
    // id in id and jumps past the return.
    missingId: {
      id = R.id.et_message;
      AppCompatEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tv_save;
      MaterialButton tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAutoMessageEditBinding((RelativeLayout) rootView, etMessage, tvSave,
          tvTitle);
    }
    // Turns the numeric id into its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
