/*
 * Wraps the fragment_more_step_part layout in typed, non-null references to its root LinearLayout,
 * one MoreNumberColumnarChartView and six text views. Both inflate methods end in bind, and an
 * existing view can be passed to bind directly. bind checks the seven children one at a time in a
 * fixed order. It returns a binding only if every child exists, and otherwise throws a
 * NullPointerException naming the first missing id. After construction the final fields never
 * change, so each binding stays tied to one view tree.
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
import com.rd.tengfei.view.columnarchar.MoreNumberColumnarChartView;
import com.rd.tengfei.view.text.TypefaceTextView;

/**
 * A view binding representing an XML layout file.
 */
public final class FragmentMoreStepPartBinding implements ViewBinding {
  /**
   * getRoot returns this same object; bind casts the root view to LinearLayout, so a layout with
   * any other root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MoreNumberColumnarChartView moreColumnarChartView;

  @NonNull
  public final TypefaceTextView tvAverageSteps;

  @NonNull
  public final TypefaceTextView tvDistanceUnit;

  @NonNull
  public final TypefaceTextView tvGoal;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TypefaceTextView tvTotalDistance;

  @NonNull
  public final TypefaceTextView tvTotalSteps;

  /**
   * Assigns the arguments with no checks of its own; bind only calls it after every lookup has
   * returned a view.
   */
  public FragmentMoreStepPartBinding(@NonNull LinearLayout rootView,
      @NonNull MoreNumberColumnarChartView moreColumnarChartView,
      @NonNull TypefaceTextView tvAverageSteps, @NonNull TypefaceTextView tvDistanceUnit,
      @NonNull TypefaceTextView tvGoal, @NonNull TextView tvNotData,
      @NonNull TypefaceTextView tvTotalDistance, @NonNull TypefaceTextView tvTotalSteps) {
    this.rootView = rootView;
    this.moreColumnarChartView = moreColumnarChartView;
    this.tvAverageSteps = tvAverageSteps;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvGoal = tvGoal;
    this.tvNotData = tvNotData;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalSteps = tvTotalSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreStepPartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no parent layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreStepPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here so that the inflater returns the layout root itself;
    // attaching, when asked for, is done by the addView below before binding.
    View root = inflater.inflate(R.layout.fragment_more_step_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreStepPartBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // The id variable is updated before each lookup, so on a break it still holds the failing id;
    // with tv_goal and tv_total_steps both missing, tv_goal is reported because it comes first in
    // this sequence.
    missingId: {
      id = R.id.moreColumnarChartView;
      MoreNumberColumnarChartView moreColumnarChartView = ViewBindings.findChildViewById(rootView, id);
      if (moreColumnarChartView == null) {
        break missingId;
      }

      id = R.id.tv_average_steps;
      TypefaceTextView tvAverageSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSteps == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TypefaceTextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      TypefaceTextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      TypefaceTextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_total_steps;
      TypefaceTextView tvTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSteps == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded, so none of the constructor arguments can
      // be null here.
      return new FragmentMoreStepPartBinding((LinearLayout) rootView, moreColumnarChartView,
          tvAverageSteps, tvDistanceUnit, tvGoal, tvNotData, tvTotalDistance, tvTotalSteps);
    }
    // Resolves the id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
