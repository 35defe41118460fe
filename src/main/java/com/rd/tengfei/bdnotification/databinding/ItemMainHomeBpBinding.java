/*
 * Holds typed references to the views of the item_main_home_bp layout: the LinearLayout root and
 * three required children. Both inflate overloads end in bind, which fetches
 * progress_blood_pressure, tv_blood_pressure and tv_bmp in that order and throws a
 * NullPointerException naming the first one absent, so a returned binding has all three.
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
import com.rd.tengfei.view.BorderProgressView;

public final class ItemMainHomeBpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BorderProgressView progressBloodPressure;

  @NonNull
  public final TextView tvBloodPressure;

  @NonNull
  public final TextView tvBmp;

  /**
   * Assigns the views without checking them; bind is what ensures none are missing.
   */
  public ItemMainHomeBpBinding(@NonNull LinearLayout rootView,
      @NonNull BorderProgressView progressBloodPressure, @NonNull TextView tvBloodPressure,
      @NonNull TextView tvBmp) {
    this.rootView = rootView;
    this.progressBloodPressure = progressBloodPressure;
    this.tvBloodPressure = tvBloodPressure;
    this.tvBmp = tvBmp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeBpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_home_bp, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly;
    // inflation itself never attaches because false is always passed to the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeBpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.progress_blood_pressure;
      BorderProgressView progressBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (progressBloodPressure == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure;
      TextView tvBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressure == null) {
        break missingId;
      }

      id = R.id.tv_bmp;
      TextView tvBmp = ViewBindings.findChildViewById(rootView, id);
      if (tvBmp == null) {
        break missingId;
      }

      // rootView is cast only here, after every child lookup has passed; a non-LinearLayout root
      // would then fail with a ClassCastException.
      return new ItemMainHomeBpBinding((LinearLayout) rootView, progressBloodPressure,
          tvBloodPressure, tvBmp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
