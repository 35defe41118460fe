/*
 * Holds typed references to the item_main_home_bs layout, whose root is a LinearLayoutCompat
 * rather than a plain LinearLayout. Inflating goes through bind, which fetches
 * progress_bs_pressure, tv_bmp and tv_bs_value in that order; a missing one makes bind throw a
 * NullPointerException with that ID's resource name, so no partly filled binding is returned.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.BorderProgressView;

public final class ItemMainHomeBsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final BorderProgressView progressBsPressure;

  @NonNull
  public final TextView tvBmp;

  @NonNull
  public final TextView tvBsValue;

  public ItemMainHomeBsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BorderProgressView progressBsPressure, @NonNull TextView tvBmp,
      @NonNull TextView tvBsValue) {
    this.rootView = rootView;
    this.progressBsPressure = progressBsPressure;
    this.tvBmp = tvBmp;
    this.tvBsValue = tvBsValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeBsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_home_bs, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, and then parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeBsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.progress_bs_pressure;
      BorderProgressView progressBsPressure = ViewBindings.findChildViewById(rootView, id);
      if (progressBsPressure == null) {
        break missingId;
      }

      id = R.id.tv_bmp;
      TextView tvBmp = ViewBindings.findChildViewById(rootView, id);
      if (tvBmp == null) {
        break missingId;
      }

      id = R.id.tv_bs_value;
      TextView tvBsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBsValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here, after all three children were found.
      return new ItemMainHomeBsBinding((LinearLayoutCompat) rootView, progressBsPressure, tvBmp,
          tvBsValue);
    }
    // Since only a break reaches this line, id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
