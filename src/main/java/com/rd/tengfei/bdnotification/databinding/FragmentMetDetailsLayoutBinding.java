/*
 * Gives typed access to the views of the fragment_met_details_layout layout, whose root is a
 * LinearLayoutCompat. inflate builds the layout and hands its root to bind. bind looks up fifteen
 * child views in a fixed order and either builds the binding from all of them or throws, naming
 * the first id missing. Callers then read the final fields directly, such as the LineChartView
 * from the hellocharts library.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.DateSelectorView;

import lecho.lib.hellocharts.view.LineChartView;

public final class FragmentMetDetailsLayoutBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayoutCompat, so this layout's root must be of that type or
   * binding ends in ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final DateSelectorView dateSelectView;

  @NonNull
  public final TextView fastingText;

  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final LinearLayout valueLayout;

  @NonNull
  public final LinearLayout calLayout;

  /**
   * Typed as ConstraintLayout, unlike the other lr_ containers; the view under R.id.lr_card must
   * be one or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView averageValueText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView metSymbolText;

  @NonNull
  public final TextView metValueText;

  @NonNull
  public final TextView notDataText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalValueText;

  @NonNull
  public final TextView tripsText;

  /**
   * Takes the views in the same order bind finds them; it does no null checks of its own.
   */
  public FragmentMetDetailsLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DateSelectorView dateSelectView, @NonNull TextView fastingText,
      @NonNull LineChartView lineChart, @NonNull LinearLayout valueLayout,
      @NonNull LinearLayout calLayout, @NonNull ConstraintLayout cardLayout,
      @NonNull LinearLayout timeLayout, @NonNull TextView averageValueText,
      @NonNull TextView levelText, @NonNull TextView metSymbolText, @NonNull TextView metValueText,
      @NonNull TextView notDataText, @NonNull TextView titleText, @NonNull TextView totalValueText,
      @NonNull TextView tripsText) {
    this.rootView = rootView;
    this.dateSelectView = dateSelectView;
    this.fastingText = fastingText;
    this.lineChart = lineChart;
    this.valueLayout = valueLayout;
    this.calLayout = calLayout;
    this.cardLayout = cardLayout;
    this.timeLayout = timeLayout;
    this.averageValueText = averageValueText;
    this.levelText = levelText;
    this.metSymbolText = metSymbolText;
    this.metValueText = metValueText;
    this.notDataText = notDataText;
    this.titleText = titleText;
    this.totalValueText = totalValueText;
    this.tripsText = tripsText;
  }

  /**
   * Returns the LinearLayoutCompat root unchanged, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and no attaching, so the root gets no container layout
   * params.
   */
  @NonNull
  public static FragmentMetDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMetDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root, which bind needs; attaching, when
    // asked, happens separately below.
    View root = inflater.inflate(R.layout.fragment_met_details_layout, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Produces a binding only when all fifteen ids resolve under rootView; otherwise it throws
   * before constructing anything.
   */
  @NonNull
  public static FragmentMetDetailsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so on a break it names the view that was not found.
    missingId: {
      id = R.id.date_select_view;
      DateSelectorView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.fasting;
      TextView fastingText = ViewBindings.findChildViewById(rootView, id);
      if (fastingText == null) {
        break missingId;
      }

      // The chart's id is lineChartView. The search checks the descendants of rootView, never
      // rootView itself.
      id = R.id.lineChartView;
      LineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.lr_cal;
      LinearLayout calLayout = ViewBindings.findChildViewById(rootView, id);
      if (calLayout == null) {
        break missingId;
      }

      id = R.id.lr_card;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.lr_time;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_average_value;
      TextView averageValueText = ViewBindings.findChildViewById(rootView, id);
      if (averageValueText == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_met_symbol;
      TextView metSymbolText = ViewBindings.findChildViewById(rootView, id);
      if (metSymbolText == null) {
        break missingId;
      }

      id = R.id.tv_met_value;
      TextView metValueText = ViewBindings.findChildViewById(rootView, id);
      if (metValueText == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView notDataText = ViewBindings.findChildViewById(rootView, id);
      if (notDataText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
      if (totalValueText == null) {
        break missingId;
      }

      // The last lookup: if tv_trips is the only id absent, every earlier step succeeds and the
      // message names tv_trips.
      id = R.id.tv_trips;
      TextView tripsText = ViewBindings.findChildViewById(rootView, id);
      if (tripsText == null) {
        break missingId;
      }

      // The root cast happens here, after all children are found.
      return new FragmentMetDetailsLayoutBinding((LinearLayoutCompat) rootView, dateSelectView,
          fastingText, lineChart, valueLayout, calLayout, cardLayout, timeLayout, averageValueText,
          levelText, metSymbolText, metValueText, notDataText, titleText, totalValueText, tripsText);
    }
    // Resolves the missing numeric id to its full resource name for the NullPointerException
    // below, such as one ending in id/tv_title when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
