/*
 * Maps the views of the fragment_bs_details_layout resource onto typed final fields so callers
 * reach them without lookups of their own. Both inflate overloads inflate that layout and pass its
 * root to bind. bind finds seventeen child views by id in a fixed order and hands them, with the
 * root cast to LinearLayoutCompat, to the constructor. Because bind throws instead of returning
 * when a lookup fails, every field of an instance it builds holds a view. Nothing changes after
 * construction: the fields are final and getRoot returns the root bind received.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.DateSelectorView;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Holds no behavior beyond its references; callers read the public fields directly, and the views
 * are never looked up again after bind.
 */
public final class FragmentBsDetailsLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts its argument to LinearLayoutCompat only after every
   * lookup succeeds, so a root of another type fails with ClassCastException at that last step.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Button btMeasureBs;

  @NonNull
  public final DateSelectorView dateSelectView;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final LinearLayout lrCal;

  @NonNull
  public final ConstraintLayout lrCard;

  @NonNull
  public final LinearLayout lrDistance;

  @NonNull
  public final LinearLayout lrTime;

  @NonNull
  public final NestedScrollView scrollerLayout;

  @NonNull
  public final TextView tvBsAverage;

  @NonNull
  public final TextView tvBsHigher;

  @NonNull
  public final TextView tvBsMinimum;

  @NonNull
  public final TextView tvBsSymbol;

  @NonNull
  public final TextView tvBsValue;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views without checking them; only bind backs the non-null contract, so a
   * direct caller must supply real views itself.
   */
  public FragmentBsDetailsLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btMeasureBs, @NonNull DateSelectorView dateSelectView,
      @NonNull LineChartView lineChartView, @NonNull LinearLayout llValue,
      @NonNull LinearLayout lrCal, @NonNull ConstraintLayout lrCard,
      @NonNull LinearLayout lrDistance, @NonNull LinearLayout lrTime,
      @NonNull NestedScrollView scrollerLayout, @NonNull TextView tvBsAverage,
      @NonNull TextView tvBsHigher, @NonNull TextView tvBsMinimum, @NonNull TextView tvBsSymbol,
      @NonNull TextView tvBsValue, @NonNull TextView tvLevel, @NonNull TextView tvNotData,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btMeasureBs = btMeasureBs;
    this.dateSelectView = dateSelectView;
    this.lineChartView = lineChartView;
    this.llValue = llValue;
    this.lrCal = lrCal;
    this.lrCard = lrCard;
    this.lrDistance = lrDistance;
    this.lrTime = lrTime;
    this.scrollerLayout = scrollerLayout;
    this.tvBsAverage = tvBsAverage;
    this.tvBsHigher = tvBsHigher;
    this.tvBsMinimum = tvBsMinimum;
    this.tvBsSymbol = tvBsSymbol;
    this.tvBsValue = tvBsValue;
    this.tvLevel = tvLevel;
    this.tvNotData = tvNotData;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so callers need no cast to use the
   * root's own methods.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBsDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false even when attaching, so the parent only supplies LayoutParams for
   * the root and inflate returns the root itself, not the parent; the explicit addView then
   * attaches it. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentBsDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bs_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBsDetailsLayoutBinding bind(@NonNull View rootView) {
    // The first required child that is not found ends the block; its id names it in the exception.
    int id;
    missingId: {
      // Assigning id ahead of each search, rather than after a failure, is what lets one throw
      // site below serve all seventeen lookups.
      id = R.id.bt_measure_bs;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the id; the assignment's type check throws ClassCastException if one has it
      // but is another class.
      Button btMeasureBs = ViewBindings.findChildViewById(rootView, id);
      if (btMeasureBs == null) {
        break missingId;
      }

      id = R.id.date_select_view;
      DateSelectorView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.lineChartView;
      LineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.lr_cal;
      LinearLayout lrCal = ViewBindings.findChildViewById(rootView, id);
      if (lrCal == null) {
        break missingId;
      }

      id = R.id.lr_card;
      ConstraintLayout lrCard = ViewBindings.findChildViewById(rootView, id);
      if (lrCard == null) {
        break missingId;
      }

      id = R.id.lr_distance;
      LinearLayout lrDistance = ViewBindings.findChildViewById(rootView, id);
      if (lrDistance == null) {
        break missingId;
      }

      id = R.id.lr_time;
      LinearLayout lrTime = ViewBindings.findChildViewById(rootView, id);
      if (lrTime == null) {
        break missingId;
      }

      id = R.id.scrollerLayout;
      NestedScrollView scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.tv_bs_average;
      TextView tvBsAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvBsAverage == null) {
        break missingId;
      }

      id = R.id.tv_bs_higher;
      TextView tvBsHigher = ViewBindings.findChildViewById(rootView, id);
      if (tvBsHigher == null) {
        break missingId;
      }

      id = R.id.tv_bs_minimum;
      TextView tvBsMinimum = ViewBindings.findChildViewById(rootView, id);
      if (tvBsMinimum == null) {
        break missingId;
      }

      id = R.id.tv_bs_symbol;
      TextView tvBsSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvBsSymbol == null) {
        break missingId;
      }

      id = R.id.tv_bs_value;
      TextView tvBsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBsValue == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBsDetailsLayoutBinding((LinearLayoutCompat) rootView, btMeasureBs,
          dateSelectView, lineChartView, llValue, lrCal, lrCard, lrDistance, lrTime, scrollerLayout,
          tvBsAverage, tvBsHigher, tvBsMinimum, tvBsSymbol, tvBsValue, tvLevel, tvNotData,
          tvTitle);
    }
    // Example: if lr_card is absent, the five lookups before it succeed, id still holds
    // R.id.lr_card, the eleven after it never run, and the message ends with a name of the form
    // package:id/lr_card; only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
