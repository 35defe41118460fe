/*
 * Gives the login screen typed, final references to its fifteen child views plus the root, so
 * callers do not repeat id lookups. inflate builds R.layout.activity_login and passes the root to
 * bind, which looks up each required id in a fixed order and builds the binding only when all are
 * present. A missing view ends in a NullPointerException naming the first id not found. There are
 * no static fields, so each call returns a new binding over the views it is given.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.EditTextItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to LinearLayout; getRoot returns it for the caller to
   * attach or set as content.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btSignIn;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditTextItem etAccount;

  @NonNull
  public final EditTextItem etPassword;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout lrBottom;

  @NonNull
  public final RelativeLayout rlSelectCr;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvCr;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRegister;

  /**
   * Stores the arguments without checks; bind is the path that guarantees each one was found in
   * the tree.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btSignIn,
      @NonNull CheckBox checkbox, @NonNull EditTextItem etAccount, @NonNull EditTextItem etPassword,
      @NonNull ImageView ivArrow, @NonNull ImageView ivFacebook, @NonNull ImageView ivGoogle,
      @NonNull ImageView ivWechat, @NonNull LinearLayout lrBottom,
      @NonNull RelativeLayout rlSelectCr, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvCr, @NonNull TextView tvForgetPassword, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btSignIn = btSignIn;
    this.checkbox = checkbox;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivArrow = ivArrow;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivWechat = ivWechat;
    this.lrBottom = lrBottom;
    this.rlSelectCr = rlSelectCr;
    this.titleBarItem = titleBarItem;
    this.tvCr = tvCr;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would then return the parent
    // instead of the new root; the parent is still given so the root's layout params are built
    // from it, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Lookup order only decides which id is reported: if bt_sign_in and tv_register are both
    // absent, the message names bt_sign_in.
    missingId: {
      id = R.id.bt_sign_in;
      // Searches the views under rootView, not rootView itself; the result is cast to Button on
      // assignment, so a view with this id but another class throws ClassCastException.
      Button btSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btSignIn == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditTextItem etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditTextItem etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_google;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.lr_bottom;
      LinearLayout lrBottom = ViewBindings.findChildViewById(rootView, id);
      if (lrBottom == null) {
        break missingId;
      }

      id = R.id.rl_select_cr;
      RelativeLayout rlSelectCr = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCr == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_cr;
      TextView tvCr = ViewBindings.findChildViewById(rootView, id);
      if (tvCr == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires the layout's root
      // element to be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btSignIn, checkbox, etAccount,
          etPassword, ivArrow, ivFacebook, ivGoogle, ivWechat, lrBottom, rlSelectCr, titleBarItem,
          tvCr, tvForgetPassword, tvPrivacyPolicy, tvRegister);
    }
    // Converts the numeric id into its full resource name, such as one ending in id/tv_cr, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate need no try block; it surfaces when the layout and
    // this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
