/*
 * Binds the calendar sleep view item layout: a root LinearLayout with a CalendarLayout, a
 * CalendarView, a ConsecutiveScrollerLayout, month and year texts, and two included sublayouts
 * exposed as nested bindings. inflate builds the tree and calls bind. bind finds each id in turn
 * and, for sleep_bom_item and sleep_card, hands the found view straight to that layout's own bind
 * before continuing. The holder is constructed only after all seven lookups succeed, and the first
 * absent id is reported by its resource name.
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

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.rd.tengfei.bdnotification.R;

public final class LayoutCalendarSleepviewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  /**
   * Holds the binding produced by LayoutSleepBomItemBinding.bind for the included view with id
   * sleep_bom_item, not the raw view.
   */
  @NonNull
  public final LayoutSleepBomItemBinding sleepBomItem;

  @NonNull
  public final LayoutSleepCardBinding sleepCard;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  public LayoutCalendarSleepviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ConsecutiveScrollerLayout scrollerLayout,
      @NonNull LayoutSleepBomItemBinding sleepBomItem, @NonNull LayoutSleepCardBinding sleepCard,
      @NonNull TextView tvMonth, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.scrollerLayout = scrollerLayout;
    this.sleepBomItem = sleepBomItem;
    this.sleepCard = sleepCard;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarSleepviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarSleepviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_calendar_sleepview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarSleepviewItemBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.scrollerLayout;
      ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.sleep_bom_item;
      View sleepBomItem = ViewBindings.findChildViewById(rootView, id);
      if (sleepBomItem == null) {
        break missingId;
      }
      // Binding the included view at once means a problem inside it surfaces before sleep_card,
      // tv_month and tv_year are looked up.
      LayoutSleepBomItemBinding binding_sleepBomItem = LayoutSleepBomItemBinding.bind(sleepBomItem);

      id = R.id.sleep_card;
      View sleepCard = ViewBindings.findChildViewById(rootView, id);
      if (sleepCard == null) {
        break missingId;
      }
      // The sleep card is wrapped through LayoutSleepCardBinding.bind; if that call throws, the
      // exception propagates unchanged instead of going through this class's missingId message.
      LayoutSleepCardBinding binding_sleepCard = LayoutSleepCardBinding.bind(sleepCard);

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

      // The root is cast to LinearLayout after all children resolve; any other root type fails
      // here with a ClassCastException.
      return new LayoutCalendarSleepviewItemBinding((LinearLayout) rootView, calendarLayout,
          calendarView, scrollerLayout, binding_sleepBomItem, binding_sleepCard, tvMonth, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
