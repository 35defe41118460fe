/*
 * Binds the calendar breathe item layout: a root LinearLayout holding a CalendarLayout and
 * CalendarView from the haibin calendar library, a ConsecutiveScrollerLayout, month and year
 * texts, and two included sublayouts. Unlike plain views, each included layout is first found as a
 * View and then passed to its own binding's bind. Callers therefore reach the statistics card
 * through breatheStatisticsCard and the bottom item through breatheBomItem. inflate funnels into
 * bind, which checks the ids in declaration order and throws on the first one that is absent.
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

public final class LayoutCalendarBreatheItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested holder built by LayoutBreatheBomItemBinding.bind from the view with id
   * breathe_bom_item, rather than a raw view.
   */
  @NonNull
  public final LayoutBreatheBomItemBinding breatheBomItem;

  @NonNull
  public final LayoutBreatheStatisticsCardBinding breatheStatisticsCard;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  public LayoutCalendarBreatheItemBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBreatheBomItemBinding breatheBomItem,
      @NonNull LayoutBreatheStatisticsCardBinding breatheStatisticsCard,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull TextView tvMonth,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.breatheBomItem = breatheBomItem;
    this.breatheStatisticsCard = breatheStatisticsCard;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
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
  public static LayoutCalendarBreatheItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarBreatheItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params and never attaches there; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_calendar_breathe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarBreatheItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.breathe_bom_item;
      View breatheBomItem = ViewBindings.findChildViewById(rootView, id);
      if (breatheBomItem == null) {
        break missingId;
      }
      // The included view is bound right after its own lookup, so any failure inside the nested
      // bind surfaces before calendarLayout and the later ids are checked.
      LayoutBreatheBomItemBinding binding_breatheBomItem = LayoutBreatheBomItemBinding.bind(breatheBomItem);

      id = R.id.breathe_statistics_card;
      View breatheStatisticsCard = ViewBindings.findChildViewById(rootView, id);
      if (breatheStatisticsCard == null) {
        break missingId;
      }
      // LayoutBreatheStatisticsCardBinding.bind then checks the card's thirteen ids; if, for
      // example, tv_end is missing inside the card, the exception comes from that nested bind, not
      // from this class's missingId path.
      LayoutBreatheStatisticsCardBinding binding_breatheStatisticsCard = LayoutBreatheStatisticsCardBinding.bind(breatheStatisticsCard);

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

      // The root must be a LinearLayout; the cast throws a ClassCastException after all lookups
      // succeed if the layout's root is of another type.
      return new LayoutCalendarBreatheItemBinding((LinearLayout) rootView,
          binding_breatheBomItem, binding_breatheStatisticsCard, calendarLayout, calendarView,
          scrollerLayout, tvMonth, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
