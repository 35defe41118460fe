/*
 * Holds typed references to the views of the item_main_device_state layout. Either inflate
 * overload builds the view tree from that layout and hands its root to bind, which finds each
 * required child in a fixed order and passes them all to the constructor. The root must be a
 * RelativeLayout, and that one object fills both rootView and main. If any required ID is absent,
 * bind throws a NullPointerException naming it instead of returning a binding.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.BatteryView;
import com.rd.tengfei.view.text.BLENameStatusView;

public final class ItemMainDeviceStateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BLENameStatusView BLENameStatusView;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView ivWatchStatus;

  /**
   * Same object as rootView: bind fills it by casting the root instead of searching for a child,
   * so it can never be the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout linBinding;

  @NonNull
  public final RelativeLayout rlA;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvUnbind;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores the views as given without checks; bind is the path that ensures each one was found.
   */
  public ItemMainDeviceStateBinding(@NonNull RelativeLayout rootView,
      @NonNull BLENameStatusView BLENameStatusView, @NonNull BatteryView batteryView,
      @NonNull ImageView ivWatchStatus, @NonNull RelativeLayout main,
      @NonNull LinearLayout linBinding, @NonNull RelativeLayout rlA, @NonNull TextView tvButton,
      @NonNull TextView tvMac, @NonNull TextView tvUnbind, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.BLENameStatusView = BLENameStatusView;
    this.batteryView = batteryView;
    this.ivWatchStatus = ivWatchStatus;
    this.main = main;
    this.linBinding = linBinding;
    this.rlA = rlA;
    this.tvButton = tvButton;
    this.tvMac = tvMac;
    this.tvUnbind = tvUnbind;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDeviceStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDeviceStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is wanted, so the inflater uses parent only to build the
    // root's layout params; adding to parent is done by hand just below.
    View root = inflater.inflate(R.layout.item_main_device_state, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent; the one-argument
      // overload passes null with false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDeviceStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.BLENameStatusView;
      BLENameStatusView BLENameStatusView = ViewBindings.findChildViewById(rootView, id);
      if (BLENameStatusView == null) {
        break missingId;
      }

      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.iv_watch_status;
      ImageView ivWatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchStatus == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up; a root that is not a RelativeLayout fails
      // here with a ClassCastException, not with the missing-view error.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.lin_binding;
      LinearLayout linBinding = ViewBindings.findChildViewById(rootView, id);
      if (linBinding == null) {
        break missingId;
      }

      id = R.id.rl_a;
      RelativeLayout rlA = ViewBindings.findChildViewById(rootView, id);
      if (rlA == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ItemMainDeviceStateBinding((RelativeLayout) rootView, BLENameStatusView,
          batteryView, ivWatchStatus, main, linBinding, rlA, tvButton, tvMac, tvUnbind, tvVersion);
    }
    // Only a break reaches this line, so id still holds the ID that came back null; for example,
    // if tv_mac and tv_version are both absent, the check for tv_mac breaks first and only its
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
