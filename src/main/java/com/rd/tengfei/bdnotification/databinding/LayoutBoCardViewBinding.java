/*
 * Provides typed access to a LineChartView and a TextView inside an inflated layout with a
 * LinearLayout root. inflate creates the tree, and bind confirms both IDs exist before it builds
 * the immutable binding. A failed lookup throws a NullPointerException that names the view.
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

public final class LayoutBoCardViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final TextView tvNotData;

  public LayoutBoCardViewBinding(@NonNull LinearLayout rootView,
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
  public static LayoutBoCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters and keeps it
    // as the returned view.
    View root = inflater.inflate(R.layout.layout_bo_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoCardViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The chart is looked up first, so it is the one reported when both views are absent.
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

      // The root must be a LinearLayout; any other root type causes a ClassCastException from this
      // cast.
      return new LayoutBoCardViewBinding((LinearLayout) rootView, lineChartView, tvNotData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
