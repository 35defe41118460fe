/*
 * Binds the adapter_temp layout, whose root is a LinearLayout, to fields for a date view and two
 * text views. inflate builds the layout and calls bind, which looks up tv_date, tv_temp and
 * tv_unit in that order and throws with the first id not found. The binding holds nothing besides
 * these final references.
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
import com.rd.tengfei.view.text.AutoFitTextView;

public final class AdapterTempBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as AutoFitTextView, so bind fails with ClassCastException if the view under tv_date is
   * some other class.
   */
  @NonNull
  public final AutoFitTextView tvDate;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvUnit;

  public AdapterTempBinding(@NonNull LinearLayout rootView, @NonNull AutoFitTextView tvDate,
      @NonNull TextView tvTemp, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvTemp = tvTemp;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens afterwards and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.adapter_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTempBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup so the message after a break names it.
    missingId: {
      id = R.id.tv_date;
      AutoFitTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new AdapterTempBinding((LinearLayout) rootView, tvDate, tvTemp, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
