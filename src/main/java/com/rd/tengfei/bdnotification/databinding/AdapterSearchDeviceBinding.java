/*
 * Gives typed access to the adapter_search_device layout: a LinearLayout root holding a SignalView
 * and two TextViews, mac and deviceName. inflate builds the tree and passes the root to bind. bind
 * finds the children in the order signalView, tv_mac, tv_name and builds the binding only once all
 * three are found.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.SignalView;

public final class AdapterSearchDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SignalView signal;

  @NonNull
  public final TextView mac;

  /**
   * Bound from the id tv_name; the field name differs from the id.
   */
  @NonNull
  public final TextView deviceName;

  public AdapterSearchDeviceBinding(@NonNull LinearLayout rootView, @NonNull SignalView signal,
      @NonNull TextView mac, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.signal = signal;
    this.mac = mac;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so this method adds the root to parent at most once,
    // through the addView below.
    View root = inflater.inflate(R.layout.adapter_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchDeviceBinding bind(@NonNull View rootView) {
    int id;
    // If signalView is found but tv_mac is not, the break leaves id at tv_mac and tv_name is never
    // looked up.
    missingId: {
      id = R.id.signalView;
      SignalView signal = (SignalView) ViewBindings.findChildViewById(rootView, id);
      if (signal == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView mac = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new AdapterSearchDeviceBinding((LinearLayout) rootView, signal, mac, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
