/*
 * Wraps the views of the activity_calendar layout in one object so callers reach them through
 * typed final fields instead of repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up seven children by id and calls the constructor only when
 * every one is found; otherwise it throws naming the first absent id. getRoot then returns the
 * same LinearLayout that was inflated or passed to bind.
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

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityCalendarBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to LinearLayout, so a layout with
   * another root class fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout lrLeftArrow;

  @NonNull
  public final LinearLayout lrRightArrow;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  /**
   * Stores references only; calling it directly skips bind's checks, so the non-null promise of
   * the fields then rests on the caller.
   */
  public ActivityCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull LinearLayout lrLeftArrow, @NonNull LinearLayout lrRightArrow,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvMonth, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.lrLeftArrow = lrLeftArrow;
    this.lrRightArrow = lrRightArrow;
    this.titleBarItem = titleBarItem;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // the root from the parent without adding it yet, so attachment happens only on the next line
    // when requested.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so on a break the variable still holds the
    // id that was not found; if tv_month and tv_year are both absent, the exception names tv_month
    // because it is checked first.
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

      id = R.id.lr_left_arrow;
      LinearLayout lrLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (lrLeftArrow == null) {
        break missingId;
      }

      id = R.id.lr_right_arrow;
      LinearLayout lrRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (lrRightArrow == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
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

      return new ActivityCalendarBinding((LinearLayout) rootView, calendarLayout, calendarView,
          lrLeftArrow, lrRightArrow, titleBarItem, tvMonth, tvYear);
    }
    // getResourceName turns the numeric id into its full resource name so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
