/*
 * Holds the views of the activity_verify_account layout: a root LinearLayout and eleven children,
 * among them two EditTextItems, a CheckBox, a Button, a TitleBarItem and LinearLayout and
 * RelativeLayout containers. Instances come from bind, reached directly or through inflate after
 * the layout is built. bind checks the eleven ids one by one in a fixed order and throws on the
 * first that is absent, so every field of an instance it returns is non-null.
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

public final class ActivityVerifyAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditTextItem etAccount;

  @NonNull
  public final EditTextItem etVerCode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout lrBottom;

  @NonNull
  public final RelativeLayout rlSelectCr;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvCr;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTitleMsg;

  /**
   * Assigns the twelve arguments as given. The argument order matches the field order, and bind
   * passes its views in that same order.
   */
  public ActivityVerifyAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull CheckBox checkbox, @NonNull EditTextItem etAccount, @NonNull EditTextItem etVerCode,
      @NonNull ImageView ivArrow, @NonNull LinearLayout lrBottom, @NonNull RelativeLayout rlSelectCr,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvCr, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTitleMsg) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.checkbox = checkbox;
    this.etAccount = etAccount;
    this.etVerCode = etVerCode;
    this.ivArrow = ivArrow;
    this.lrBottom = lrBottom;
    this.rlSelectCr = rlSelectCr;
    this.titleBarItem = titleBarItem;
    this.tvCr = tvCr;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTitleMsg = tvTitleMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than the inflater keeps the returned view as this layout's
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyAccountBinding bind(@NonNull View rootView) {
    // id holds whichever id is being looked up, so on a break the message below names that view.
    int id;
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // etAccount and etVerCode share a type and differ only by id, so swapping the two ids in the
      // layout would still bind without error.
      id = R.id.et_account;
      EditTextItem etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      EditTextItem etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // This LinearLayout is a child found by lr_bottom, separate from the root LinearLayout cast
      // below.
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

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title_msg;
      TextView tvTitleMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMsg == null) {
        break missingId;
      }

      // All eleven lookups have succeeded here. The cast needs the root itself to be a
      // LinearLayout.
      return new ActivityVerifyAccountBinding((LinearLayout) rootView, btNext, checkbox, etAccount,
          etVerCode, ivArrow, lrBottom, rlSelectCr, titleBarItem, tvCr, tvPrivacyPolicy,
          tvTitleMsg);
    }
    // For example, if checkbox were absent, the chain stops after bt_next and the message ends
    // with ':id/checkbox', without checking later ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
