/*
 * Binds the activity_my_qr_code layout to typed view fields. inflate builds the view tree from
 * that layout, optionally adds it to a parent, and passes the root to bind. bind finds eleven
 * required children by id and gives them, with the LinearLayout root, to the constructor. The
 * children are two images, two LinearLayouts, a title bar and six TextViews named for account,
 * nickname, step, distance, distance unit and calories. The binding holds only these references;
 * it reads no text and sets none.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityMyQrCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a root of another type throws
   * ClassCastException there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Filled from the view with id iv_qe_code.
   */
  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout lrLoginOn;

  @NonNull
  public final LinearLayout lrMy;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvStep;

  public ActivityMyQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout lrLoginOn, @NonNull LinearLayout lrMy,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvAccount, @NonNull TextView tvCalories,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit, @NonNull TextView tvNickName,
      @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivQrCode = ivQrCode;
    this.lrLoginOn = lrLoginOn;
    this.lrMy = lrMy;
    this.titleBarItem = titleBarItem;
    this.tvAccount = tvAccount;
    this.tvCalories = tvCalories;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvNickName = tvNickName;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root carries no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind expects. A
    // non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQrCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The lookups run in a fixed order, and the first null breaks out with id set to the id that
    // failed. If both tv_calories and tv_step were absent, only tv_calories would be reported,
    // because the block is left at that lookup.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The field ivQrCode takes its view from id iv_qe_code; renaming either side means keeping
      // both in step.
      id = R.id.iv_qe_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.lr_login_on;
      LinearLayout lrLoginOn = ViewBindings.findChildViewById(rootView, id);
      if (lrLoginOn == null) {
        break missingId;
      }

      id = R.id.lr_my;
      LinearLayout lrMy = ViewBindings.findChildViewById(rootView, id);
      if (lrMy == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The argument order must match the
      // constructor's parameter order, because several parameters share the type TextView or
      // LinearLayout, and a swap would still compile.
      return new ActivityMyQrCodeBinding((LinearLayout) rootView, ivAvatar, ivQrCode, lrLoginOn,
          lrMy, titleBarItem, tvAccount, tvCalories, tvDistance, tvDistanceUnit, tvNickName, tvStep);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
