/*
 * Binds a layout with a LinearLayout root to its LineChartView and a TextView, using the same IDs
 * as the other chart-card layout. Callers inflate or pass an existing tree, and bind checks both
 * views before it returns a holder with final fields.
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

import lecho.lib.hellocharts.view.LineChartView;

public final class LayoutBpCardViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final TextView tvNotData;

  public LayoutBpCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull LineChartView lineChartView, @NonNull TextView tvNotData) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
    this.tvNotData = tvNotData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBpCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBpCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent, while still using
    // the parent for layout parameters.
    View root = inflater.inflate(R.layout.layout_bp_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBpCardViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // These ID constants are shared with the other card layout, so each lookup only searches the
      // tree under this rootView.
      id = R.id.lineChartView;
      LineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      // Both lookups have passed, so only the cast of the root to LinearLayout can still fail
      // here.
      return new LayoutBpCardViewBinding((LinearLayout) rootView, lineChartView, tvNotData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
