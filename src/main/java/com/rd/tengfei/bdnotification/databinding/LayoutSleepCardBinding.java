/*
 * Gives typed access to the layout_sleep_card resource: its LinearLayout root plus a
 * RelativeLayout, a SleepColumnarChartView and a TextView. inflate builds the tree and hands the
 * root to bind, which must find all three ids before it constructs the binding.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.columnarchar.SleepColumnarChartView;

public final class LayoutSleepCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCarTitle;

  /**
   * Holds the chart instance found in the layout; the typed lookup in bind makes sure its class
   * fits.
   */
  @NonNull
  public final SleepColumnarChartView sleepView;

  @NonNull
  public final TextView tvNotData;

  public LayoutSleepCardBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCarTitle, @NonNull SleepColumnarChartView sleepView,
      @NonNull TextView tvNotData) {
    this.rootView = rootView;
    this.rlCarTitle = rlCarTitle;
    this.sleepView = sleepView;
    this.tvNotData = tvNotData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSleepCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls addView on parent, so parent must then be non-null.
   */
  @NonNull
  public static LayoutSleepCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sleep_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSleepCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.rl_car_title;
      RelativeLayout rlCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlCarTitle == null) {
        break missingId;
      }

      id = R.id.sleep_view;
      // The view with this id must be a SleepColumnarChartView or a subclass, or the implicit cast
      // throws ClassCastException.
      SleepColumnarChartView sleepView = ViewBindings.findChildViewById(rootView, id);
      if (sleepView == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even after all three lookups
      // succeeded.
      return new LayoutSleepCardBinding((LinearLayout) rootView, rlCarTitle, sleepView, tvNotData);
    }
    // Example: if the root holds rl_car_title but no sleep_view, id is R.id.sleep_view and
    // tv_not_data is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
