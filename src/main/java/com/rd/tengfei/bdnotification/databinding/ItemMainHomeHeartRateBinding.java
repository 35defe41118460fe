/*
 * Holds typed references to the item_main_home_heart_rate layout, a LinearLayout root with two
 * required TextViews. Both inflate overloads finish in bind, which looks up tv_bmp and then
 * tv_heart_rate and throws a NullPointerException naming the first one absent.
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

public final class ItemMainHomeHeartRateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBmp;

  @NonNull
  public final TextView tvHeartRate;

  public ItemMainHomeHeartRateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBmp,
      @NonNull TextView tvHeartRate) {
    this.rootView = rootView;
    this.tvBmp = tvBmp;
    this.tvHeartRate = tvHeartRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_main_home_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeHeartRateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_bmp;
      TextView tvBmp = ViewBindings.findChildViewById(rootView, id);
      if (tvBmp == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemMainHomeHeartRateBinding((LinearLayout) rootView, tvBmp, tvHeartRate);
    }
    // If both children are missing, the check on tv_bmp breaks first, so tv_bmp is the name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
