/*
 * Collects the nineteen child views of the dialog_add_apn layout. These are four EditText fields,
 * each with a matching text view, an asterisk text view and a divider, plus tv_title, tv_cancel
 * and tv_confirm. inflate builds the layout and calls bind, which resolves every id in a fixed
 * order (dividers, edit fields, then text views). bind either returns a complete binding or throws
 * naming the first missing id. All fields are final and set once, so the binding keeps the views
 * found at bind time; the root must be a ConstraintLayout.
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

public final class DialogAddApnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The dividers are typed as plain View, so any view class under these ids satisfies bind; only
   * their presence is checked.
   */
  @NonNull
  public final View dividerApn;

  @NonNull
  public final View dividerCarrier;

  @NonNull
  public final View dividerPwd;

  @NonNull
  public final View dividerUsername;

  /**
   * Typed EditText; a different class under et_apn or the other et_ ids makes bind throw
   * ClassCastException instead of the missing-id message.
   */
  @NonNull
  public final EditText etApn;

  @NonNull
  public final EditText etCarrier;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView tvApn;

  /**
   * One asterisk view per input field: tv_apn_asterisk, tv_carrier_asterisk, tv_pwd_asterisk and
   * tv_username_asterisk are each required by bind like every other field.
   */
  @NonNull
  public final TextView tvApnAsterisk;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCarrier;

  @NonNull
  public final TextView tvCarrierAsterisk;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvPwdAsterisk;

  /**
   * Bound under tv_title, an id name other dialogs here also use; lookups run only beneath this
   * root, so the shared name does not pull in a view from another layout.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUsernameAsterisk;

  /**
   * Takes the root and nineteen children in the same order bind passes them; nothing would flag a
   * swap between same-typed neighbours such as tvCancel and tvCarrier, so edits here and to bind's
   * call must stay in step.
   */
  public DialogAddApnBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerApn,
      @NonNull View dividerCarrier, @NonNull View dividerPwd, @NonNull View dividerUsername,
      @NonNull EditText etApn, @NonNull EditText etCarrier, @NonNull EditText etPwd,
      @NonNull EditText etUsername, @NonNull TextView tvApn, @NonNull TextView tvApnAsterisk,
      @NonNull TextView tvCancel, @NonNull TextView tvCarrier,
      @NonNull TextView tvCarrierAsterisk, @NonNull TextView tvConfirm, @NonNull TextView tvPwd,
      @NonNull TextView tvPwdAsterisk, @NonNull TextView tvTitle, @NonNull TextView tvUsername,
      @NonNull TextView tvUsernameAsterisk) {
    this.rootView = rootView;
    this.dividerApn = dividerApn;
    this.dividerCarrier = dividerCarrier;
    this.dividerPwd = dividerPwd;
    this.dividerUsername = dividerUsername;
    this.etApn = etApn;
    this.etCarrier = etCarrier;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.tvApn = tvApn;
    this.tvApnAsterisk = tvApnAsterisk;
    this.tvCancel = tvCancel;
    this.tvCarrier = tvCarrier;
    this.tvCarrierAsterisk = tvCarrierAsterisk;
    this.tvConfirm = tvConfirm;
    this.tvPwd = tvPwd;
    this.tvPwdAsterisk = tvPwdAsterisk;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.tvUsernameAsterisk = tvUsernameAsterisk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddApnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddApnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; attachToParent true then calls
    // parent.addView directly, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_apn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddApnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order here decides which id the exception names: with et_pwd and tv_title both
    // absent, et_pwd is checked earlier and is the one reported.
    missingId: {
      id = R.id.divider_apn;
      View dividerApn = ViewBindings.findChildViewById(rootView, id);
      if (dividerApn == null) {
        break missingId;
      }

      id = R.id.divider_carrier;
      View dividerCarrier = ViewBindings.findChildViewById(rootView, id);
      if (dividerCarrier == null) {
        break missingId;
      }

      id = R.id.divider_pwd;
      View dividerPwd = ViewBindings.findChildViewById(rootView, id);
      if (dividerPwd == null) {
        break missingId;
      }

      id = R.id.divider_username;
      View dividerUsername = ViewBindings.findChildViewById(rootView, id);
      if (dividerUsername == null) {
        break missingId;
      }

      id = R.id.et_apn;
      EditText etApn = ViewBindings.findChildViewById(rootView, id);
      if (etApn == null) {
        break missingId;
      }

      id = R.id.et_carrier;
      EditText etCarrier = ViewBindings.findChildViewById(rootView, id);
      if (etCarrier == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.tv_apn;
      TextView tvApn = ViewBindings.findChildViewById(rootView, id);
      if (tvApn == null) {
        break missingId;
      }

      id = R.id.tv_apn_asterisk;
      TextView tvApnAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (tvApnAsterisk == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_carrier;
      TextView tvCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrier == null) {
        break missingId;
      }

      id = R.id.tv_carrier_asterisk;
      TextView tvCarrierAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrierAsterisk == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_pwd_asterisk;
      TextView tvPwdAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdAsterisk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_username_asterisk;
      TextView tvUsernameAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameAsterisk == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null; the root cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new DialogAddApnBinding((ConstraintLayout) rootView, dividerApn, dividerCarrier,
          dividerPwd, dividerUsername, etApn, etCarrier, etPwd, etUsername, tvApn, tvApnAsterisk,
          tvCancel, tvCarrier, tvCarrierAsterisk, tvConfirm, tvPwd, tvPwdAsterisk, tvTitle,
          tvUsername, tvUsernameAsterisk);
    }
    // id still holds the failed lookup's value when control arrives here from a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
