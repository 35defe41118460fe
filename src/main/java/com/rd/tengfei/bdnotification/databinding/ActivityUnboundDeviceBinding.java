/*
 * Exposes the eight child views of the activity_unbound_device layout (two Buttons, two
 * ImageViews, four TextViews) plus its root LinearLayout as final fields. Views come through bind,
 * either directly or after inflate builds the layout. bind checks each id in turn and either
 * returns a fully populated instance or throws, naming the first id it could not find.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ActivityUnboundDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnGotoSet;

  @NonNull
  public final ImageView ivImgStep1;

  @NonNull
  public final ImageView ivImgStep2;

  @NonNull
  public final TextView tvStepOne;

  @NonNull
  public final TextView tvStepTwo;

  @NonNull
  public final TextView tvUnboundDevice;

  @NonNull
  public final TextView tvUnboundDeviceTips;

  /**
   * Stores the arguments without checks. Only bind guarantees they were found, so code calling
   * this constructor directly must supply real views.
   */
  public ActivityUnboundDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnGotoSet, @NonNull ImageView ivImgStep1, @NonNull ImageView ivImgStep2,
      @NonNull TextView tvStepOne, @NonNull TextView tvStepTwo, @NonNull TextView tvUnboundDevice,
      @NonNull TextView tvUnboundDeviceTips) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGotoSet = btnGotoSet;
    this.ivImgStep1 = ivImgStep1;
    this.ivImgStep2 = ivImgStep2;
    this.tvStepOne = tvStepOne;
    this.tvStepTwo = tvStepTwo;
    this.tvUnboundDevice = tvUnboundDevice;
    this.tvUnboundDeviceTips = tvUnboundDeviceTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnboundDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnboundDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same tree as attaching
    // directly, but keeps the return value as this layout's root.
    View root = inflater.inflate(R.layout.activity_unbound_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnboundDeviceBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. After a break it still holds the last id tried, which
    // is the missing one.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_goto_set;
      Button btnGotoSet = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSet == null) {
        break missingId;
      }

      // Both step images are required, so a layout lacking iv_img_step1 fails here even if every
      // later view exists.
      id = R.id.iv_img_step1;
      ImageView ivImgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImgStep1 == null) {
        break missingId;
      }

      id = R.id.iv_img_step2;
      ImageView ivImgStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImgStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_one;
      TextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      id = R.id.tv_unbound_device;
      TextView tvUnboundDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnboundDevice == null) {
        break missingId;
      }

      id = R.id.tv_unbound_device_tips;
      TextView tvUnboundDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUnboundDeviceTips == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned non-null. The cast then requires the root to
      // be a LinearLayout.
      return new ActivityUnboundDeviceBinding((LinearLayout) rootView, btnCancel, btnGotoSet,
          ivImgStep1, ivImgStep2, tvStepOne, tvStepTwo, tvUnboundDevice, tvUnboundDeviceTips);
    }
    // For example, a missing tv_step_two stops the chain before tv_unbound_device is looked up,
    // and the exception text ends with ':id/tv_step_two'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
