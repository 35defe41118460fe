/*
 * Binds the dialog_add_contact layout under a ConstraintLayout root: two EditText fields, each
 * with a divider view, plus tv_title, tv_cancel and tv_confirm text views. inflate produces the
 * layout and calls bind, which checks the seven children in order. It either builds the binding or
 * throws naming the first id it could not find. Nothing here reads or writes the fields' content;
 * the binding only hands out the references.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class DialogAddContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Dividers are plain View references, so bind checks only that views with these ids exist.
   */
  @NonNull
  public final View dividerName;

  @NonNull
  public final View dividerNumber;

  /**
   * etName and etNumber are typed EditText; bind casts the found views to that type and throws
   * ClassCastException on a mismatch.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns without validation; bind passes arguments in this exact order, and reordering could
   * swap the two View or two EditText arguments unnoticed.
   */
  public DialogAddContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerName, @NonNull View dividerNumber, @NonNull EditText etName,
      @NonNull EditText etNumber, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerName = dividerName;
    this.dividerNumber = dividerNumber;
    this.etName = etName;
    this.etNumber = etNumber;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no parent is needed and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ends with a return when every id resolves; any break jumps past it to the throw with id set
    // to the failed lookup, for example et_number when the dividers and et_name were found.
    missingId: {
      id = R.id.divider_name;
      View dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }

      id = R.id.divider_number;
      View dividerNumber = ViewBindings.findChildViewById(rootView, id);
      if (dividerNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAddContactBinding((ConstraintLayout) rootView, dividerName, dividerNumber,
          etName, etNumber, tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, such as the full name for
    // et_number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
