/*
 * Binds the dialog_input_country_code layout, which has a ConstraintLayout root holding a divider
 * View, an EditText and title, cancel and confirm TextViews. inflate creates the tree and passes
 * the root to bind. bind looks up each of the five child ids in a fixed order and builds the
 * binding only if all are found; otherwise it throws and names the first id that is missing.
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

public final class DialogInputCountryCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only base View methods are available through it.
   */
  @NonNull
  public final View dividerName;

  @NonNull
  public final EditText etCountryCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three TextView arguments share a type, so their order must match the call in bind or the wrong
   * views end up in the fields; no nulls are checked here.
   */
  public DialogInputCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerName, @NonNull EditText etCountryCode, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerName = dividerName;
    this.etCountryCode = etCountryCode;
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
  public static DialogInputCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so at most one addView happens, and only below; passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_input_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id first, so breaking out leaves id on the first missing view in this order.
    missingId: {
      id = R.id.divider_name;
      View dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }

      id = R.id.et_country_code;
      EditText etCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (etCountryCode == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogInputCountryCodeBinding((ConstraintLayout) rootView, dividerName,
          etCountryCode, tvCancel, tvConfirm, tvTitle);
    }
    // Example: if divider_name is found but et_country_code is not, id is R.id.et_country_code and
    // the message ends with a name like package:id/et_country_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
