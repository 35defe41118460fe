/*
 * Binds the temperature card layout layout_temp_card_view to typed fields: a LinearLayout root, a
 * hellocharts LineChartView and a text view. inflate creates the tree and passes it to bind. bind
 * requires both children to exist and throws otherwise, so a binding it returns has no null field.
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

public final class LayoutTempCardViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The ID lineChartView is also used by the step card layout with a different view class. That
   * causes no clash, because each bind searches only its own root.
   */
  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final TextView tvNotData;

  public LayoutTempCardViewBinding(@NonNull LinearLayout rootView,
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
  public static LayoutTempCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters on the root tag are dropped until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTempCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_temp_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTempCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new LayoutTempCardViewBinding((LinearLayout) rootView, lineChartView, tvNotData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
