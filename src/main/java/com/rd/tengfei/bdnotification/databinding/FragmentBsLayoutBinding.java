/*
 * Maps the fragment_bs_layout resource onto typed final fields. inflate builds the tree and passes
 * its root to bind, which finds eleven child views by id in a fixed order and constructs the
 * binding with the root cast to LinearLayoutCompat. Since bind throws on the first missing view,
 * every field of an instance it returns holds a view, and none is reassigned afterwards.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.DateSelectorView;
import com.rd.tengfei.view.columnarchar.ChartCommonView;

public final class FragmentBsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Of the project's ChartCommonView type; a view with the columnar_char id but another class
   * makes bind throw ClassCastException at the assignment rather than the missing-view exception.
   */
  @NonNull
  public final ChartCommonView columnarChar;

  @NonNull
  public final DateSelectorView dateSelectView;

  @NonNull
  public final LinearLayout llCal;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvBsAverage;

  @NonNull
  public final TextView tvBsHighest;

  @NonNull
  public final TextView tvBsMinimum;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Assigns the views as given; the non-null guarantee comes from bind, not from any check here.
   */
  public FragmentBsLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ChartCommonView columnarChar, @NonNull DateSelectorView dateSelectView,
      @NonNull LinearLayout llCal, @NonNull LinearLayout llDistance, @NonNull LinearLayout llTime,
      @NonNull TextView tvBsAverage, @NonNull TextView tvBsHighest, @NonNull TextView tvBsMinimum,
      @NonNull TextView tvEndTime, @NonNull TextView tvNotData, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.columnarChar = columnarChar;
    this.dateSelectView = dateSelectView;
    this.llCal = llCal;
    this.llDistance = llDistance;
    this.llTime = llTime;
    this.tvBsAverage = tvBsAverage;
    this.tvBsHighest = tvBsHighest;
    this.tvBsMinimum = tvBsMinimum;
    this.tvEndTime = tvEndTime;
    this.tvNotData = tvNotData;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from inflation and nothing is
   * attached.
   */
  @NonNull
  public static FragmentBsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent, when present, only supplies LayoutParams and
   * bind gets the layout root rather than the parent; addView then does the attaching, which
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentBsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBsLayoutBinding bind(@NonNull View rootView) {
    // The first required child that is not found ends the block; its id names it in the exception.
    int id;
    missingId: {
      // Assigning id ahead of each search, rather than after a failure, is what lets one throw
      // site below serve all eleven lookups.
      id = R.id.columnar_char;
      ChartCommonView columnarChar = ViewBindings.findChildViewById(rootView, id);
      if (columnarChar == null) {
        break missingId;
      }

      id = R.id.date_select_view;
      DateSelectorView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.ll_cal;
      LinearLayout llCal = ViewBindings.findChildViewById(rootView, id);
      if (llCal == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_bs_average;
      TextView tvBsAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvBsAverage == null) {
        break missingId;
      }

      id = R.id.tv_bs_highest;
      TextView tvBsHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvBsHighest == null) {
        break missingId;
      }

      id = R.id.tv_bs_minimum;
      TextView tvBsMinimum = ViewBindings.findChildViewById(rootView, id);
      if (tvBsMinimum == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return views; a root that is not a
      // LinearLayoutCompat fails on this cast.
      return new FragmentBsLayoutBinding((LinearLayoutCompat) rootView, columnarChar, dateSelectView,
          llCal, llDistance, llTime, tvBsAverage, tvBsHighest, tvBsMinimum, tvEndTime, tvNotData,
          tvStartTime);
    }
    // Example: if tv_end_time is absent, the eight lookups before it succeed, id still holds
    // R.id.tv_end_time, the two after it are skipped, and getResourceName yields a name of the
    // form package:id/tv_end_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
