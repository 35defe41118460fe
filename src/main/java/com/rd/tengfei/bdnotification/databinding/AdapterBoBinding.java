/*
 * Connects the adapter_bo layout to two typed text views under a LinearLayout root. inflate loads
 * the layout and optionally adds it to a parent, and bind builds the instance or throws a
 * NullPointerException naming the first missing id.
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

public final class AdapterBoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvData;

  /**
   * tvDate and tvData map to the distinct ids tv_date and tv_data; tvDate is typed as
   * AutoFitTextView, so the layout's tv_date entry must be that class.
   */
  @NonNull
  public final AutoFitTextView tvDate;

  public AdapterBoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvData,
      @NonNull AutoFitTextView tvDate) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.adapter_bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBoBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AutoFitTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view; the root cast needs the layout's top view
      // to be a LinearLayout.
      return new AdapterBoBinding((LinearLayout) rootView, tvData, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
