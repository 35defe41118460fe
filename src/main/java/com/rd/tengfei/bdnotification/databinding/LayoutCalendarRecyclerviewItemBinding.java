/*
 * Binds the calendar RecyclerView item layout: a root LinearLayout with a CalendarLayout and
 * CalendarView, a LinearLayout card container, a RecyclerView, a ConsecutiveScrollerLayout, and
 * month and year texts, seven children in all. inflate passes the fresh tree to bind. bind
 * resolves each id through ViewBindings.findChildViewById and either returns a holder with all
 * seven fields set or throws naming the first id not found. Unlike the breathe and sleep calendar
 * layouts, it nests no sub-binding, and lrCard is exposed as a plain LinearLayout.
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

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.rd.tengfei.bdnotification.R;

public final class LayoutCalendarRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout lrCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  /**
   * Assigns the views without any null or type checks; only bind guarantees that they come from
   * one tree and are all present.
   */
  public LayoutCalendarRecyclerviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull LinearLayout lrCard, @NonNull RecyclerView recyclerView,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull TextView tvMonth,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.lrCard = lrCard;
    this.recyclerView = recyclerView;
    this.scrollerLayout = scrollerLayout;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the root is added at most
    // once, and only by the explicit addView below.
    View root = inflater.inflate(R.layout.layout_calendar_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarRecyclerviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared; if both lr_card and tv_year were absent,
    // id would stop at lr_card, and only that name would be reported.
    missingId: {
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

      id = R.id.lr_card;
      LinearLayout lrCard = ViewBindings.findChildViewById(rootView, id);
      if (lrCard == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollerLayout;
      ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrong root type
      // shows up as a ClassCastException rather than a missing-view error.
      return new LayoutCalendarRecyclerviewItemBinding((LinearLayout) rootView, calendarLayout,
          calendarView, lrCard, recyclerView, scrollerLayout, tvMonth, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
