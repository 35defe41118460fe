/*
 * Holds typed references to the item_main_home_met layout, whose root is a LinearLayoutCompat
 * holding a BorderProgressView and two TextViews. The inflate overloads build the layout and hand
 * its root to bind, which fetches progress_met_pressure, tv_bmp and tv_met_value in that order and
 * returns a filled binding or throws a NullPointerException for the first one not found.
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

public final class ItemMainHomeMetBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final BorderProgressView progressMetPressure;

  @NonNull
  public final TextView tvBmp;

  @NonNull
  public final TextView tvMetValue;

  public ItemMainHomeMetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BorderProgressView progressMetPressure, @NonNull TextView tvBmp,
      @NonNull TextView tvMetValue) {
    this.rootView = rootView;
    this.progressMetPressure = progressMetPressure;
    this.tvBmp = tvBmp;
    this.tvMetValue = tvMetValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeMetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeMetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from adding the root; parent, when given, only supplies layout
    // params until the addView below.
    View root = inflater.inflate(R.layout.item_main_home_met, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeMetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.progress_met_pressure;
      BorderProgressView progressMetPressure = ViewBindings.findChildViewById(rootView, id);
      if (progressMetPressure == null) {
        break missingId;
      }

      id = R.id.tv_bmp;
      TextView tvBmp = ViewBindings.findChildViewById(rootView, id);
      if (tvBmp == null) {
        break missingId;
      }

      id = R.id.tv_met_value;
      TextView tvMetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMetValue == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat root; another root type throws ClassCastException here
      // even though all three children were found.
      return new ItemMainHomeMetBinding((LinearLayoutCompat) rootView, progressMetPressure, tvBmp,
          tvMetValue);
    }
    // id holds the ID of the lookup that returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
