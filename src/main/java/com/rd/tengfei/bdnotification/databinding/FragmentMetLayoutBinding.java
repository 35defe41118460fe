/*
 * Gives typed access to the ten child views of the fragment_met_layout layout plus its
 * LinearLayoutCompat root. inflate creates the layout and passes its root to bind. bind fetches
 * each child by id in a fixed order and throws, naming the first absent id, if any lookup fails.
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

public final class FragmentMetLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Filled from R.id.columnar_char; the view there must be a ChartCommonView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ChartCommonView columnarChart;

  @NonNull
  public final DateSelectorView dateSelectView;

  @NonNull
  public final LinearLayout calLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView averageValueText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView notDataText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView totalValueText;

  /**
   * Assigns the arguments as given; bind is what ensures none is null.
   */
  public FragmentMetLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ChartCommonView columnarChart, @NonNull DateSelectorView dateSelectView,
      @NonNull LinearLayout calLayout, @NonNull LinearLayout timeLayout,
      @NonNull TextView averageValueText, @NonNull TextView endTimeText,
      @NonNull TextView levelText, @NonNull TextView notDataText, @NonNull TextView startTimeText,
      @NonNull TextView totalValueText) {
    this.rootView = rootView;
    this.columnarChart = columnarChart;
    this.dateSelectView = dateSelectView;
    this.calLayout = calLayout;
    this.timeLayout = timeLayout;
    this.averageValueText = averageValueText;
    this.endTimeText = endTimeText;
    this.levelText = levelText;
    this.notDataText = notDataText;
    this.startTimeText = startTimeText;
    this.totalValueText = totalValueText;
  }

  /**
   * Narrows getRoot to LinearLayoutCompat so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_met_layout, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when all ten ids are found beneath rootView; a single miss means no binding is
   * built.
   */
  @NonNull
  public static FragmentMetLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, since id is assigned
    // before each search.
    missingId: {
      // This is the first lookup, so a layout missing both columnar_char and tv_level reports only
      // columnar_char.
      id = R.id.columnar_char;
      ChartCommonView columnarChart = ViewBindings.findChildViewById(rootView, id);
      if (columnarChart == null) {
        break missingId;
      }

      id = R.id.date_select_view;
      DateSelectorView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.lr_cal;
      LinearLayout calLayout = ViewBindings.findChildViewById(rootView, id);
      if (calLayout == null) {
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

      id = R.id.tv_end_time;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView notDataText = ViewBindings.findChildViewById(rootView, id);
      if (notDataText == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      // Reaching the return below requires this final lookup and all nine before it to succeed.
      id = R.id.tv_total_value;
      TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
      if (totalValueText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type.
      return new FragmentMetLayoutBinding((LinearLayoutCompat) rootView, columnarChart,
          dateSelectView, calLayout, timeLayout, averageValueText, endTimeText, levelText,
          notDataText, startTimeText, totalValueText);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
