/*
 * Binds the heart-rate card layout: a LinearLayout root holding a LineChartView from the
 * hellocharts library and a TextView for the no-data case. inflate inflates
 * R.layout.layout_heart_rate_card_view and calls bind. bind resolves both children by id, or
 * throws naming the first one missing.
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

public final class LayoutHeartRateCardViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up under the id lineChartView, whose name differs from the field name, so renaming that
   * id in the layout means changing bind too.
   */
  @NonNull
  public final LineChartView heartRateChart;

  @NonNull
  public final TextView noDataText;

  public LayoutHeartRateCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull LineChartView heartRateChart, @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.heartRateChart = heartRateChart;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeartRateCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartRateCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attachment happens separately, so the
    // binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.layout_heart_rate_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartRateCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lineChartView;
      LineChartView heartRateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartRateChart == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new LayoutHeartRateCardViewBinding((LinearLayout) rootView, heartRateChart,
          noDataText);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
