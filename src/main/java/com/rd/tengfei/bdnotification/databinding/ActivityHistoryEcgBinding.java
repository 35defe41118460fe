/*
 * Maps the activity_history_ecg layout to typed fields: a CalendarLayout and a CalendarView from
 * the com.haibin calendarview library, a RecyclerView, a title bar, and month and year text views.
 * inflate creates the view tree and then calls bind, and bind can also wrap a root inflated
 * elsewhere. It resolves six IDs in a fixed order and returns only when all six exist, so no field
 * is ever null.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityHistoryEcgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * calendarLayout and calendarView are each looked up from the root; nothing here checks that one
   * sits inside the other.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView yearText;

  public ActivityHistoryEcgBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBarItem titleBar,
      @NonNull TextView monthText, @NonNull TextView yearText) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.monthText = monthText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; setting attachToParent true without
    // a parent throws at addView below.
    View root = inflater.inflate(R.layout.activity_history_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryEcgBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      // Each step assigns id before searching, so a failed search leaves the right ID for the
      // error below.
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // tv_month and tv_year are looked up last, so a layout missing only these fails after the
      // four earlier lookups pass.
      id = R.id.tv_month;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      return new ActivityHistoryEcgBinding((LinearLayout) rootView, calendarLayout, calendarView,
          recyclerView, titleBar, monthText, yearText);
    }
    // For example, a layout lacking tv_year reaches here with id equal to R.id.tv_year, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
