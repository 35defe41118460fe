/*
 * Holds typed references to the fourteen child views of the female-health calendar layout, plus
 * its LinearLayout root. Callers get an instance in one of two ways: from inflate, which inflates
 * R.layout.layout_female_health_calendar and hands the result to bind, or by calling bind on a
 * view they already have. bind looks up each child by id in a fixed order. It either returns a
 * fully populated binding or throws, so an instance returned by bind never holds a null view. All
 * fields are final and set once in the constructor.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.NoSpaceTextView;
import com.rd.tengfei.view.PointView;
import com.rd.tengfei.view.text.AutoFitTextView;

public final class LayoutFemaleHealthCalendarBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fertileIcon;

  @NonNull
  public final ConstraintLayout startLayout;

  @NonNull
  public final PointView fertilePeriodPoint;

  @NonNull
  public final PointView menstrualPoint;

  @NonNull
  public final PointView safePeriodPoint;

  @NonNull
  public final PointView todayPoint;

  @NonNull
  public final TextView fertileText;

  @NonNull
  public final TextView fertilePeriodText;

  @NonNull
  public final TextView menstrualText;

  /**
   * monthText and monthValueText use the custom AutoFitTextView and NoSpaceTextView classes. The
   * layout must declare exactly those types at these ids, or the assignment in bind fails with
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final AutoFitTextView monthText;

  @NonNull
  public final NoSpaceTextView monthValueText;

  @NonNull
  public final TextView safePeriodText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView todayText;

  /**
   * Stores each view as given, with no null checks; bind is the path that guarantees every
   * argument was found.
   */
  public LayoutFemaleHealthCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fertileIcon, @NonNull ConstraintLayout startLayout,
      @NonNull PointView fertilePeriodPoint, @NonNull PointView menstrualPoint,
      @NonNull PointView safePeriodPoint, @NonNull PointView todayPoint,
      @NonNull TextView fertileText, @NonNull TextView fertilePeriodText,
      @NonNull TextView menstrualText, @NonNull AutoFitTextView monthText,
      @NonNull NoSpaceTextView monthValueText, @NonNull TextView safePeriodText,
      @NonNull TextView stateText, @NonNull TextView todayText) {
    this.rootView = rootView;
    this.fertileIcon = fertileIcon;
    this.startLayout = startLayout;
    this.fertilePeriodPoint = fertilePeriodPoint;
    this.menstrualPoint = menstrualPoint;
    this.safePeriodPoint = safePeriodPoint;
    this.todayPoint = todayPoint;
    this.fertileText = fertileText;
    this.fertilePeriodText = fertilePeriodText;
    this.menstrualText = menstrualText;
    this.monthText = monthText;
    this.monthValueText = monthValueText;
    this.safePeriodText = safePeriodText;
    this.stateText = stateText;
    this.todayText = todayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFemaleHealthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFemaleHealthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, using parent only to build matching layout params.
    // That way the inflater returns this layout's own root rather than parent, and the attach is
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_female_health_calendar, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFemaleHealthCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching. Breaking out of this labeled block
    // therefore leaves id naming the first view that was not found; a later missing view is never
    // reported while an earlier one is also missing.
    missingId: {
      id = R.id.iv_fertile;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // result is cast implicitly to the declared type.
      ImageView fertileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fertileIcon == null) {
        break missingId;
      }

      id = R.id.layout_start;
      ConstraintLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.pv_fertile_period;
      PointView fertilePeriodPoint = ViewBindings.findChildViewById(rootView, id);
      if (fertilePeriodPoint == null) {
        break missingId;
      }

      id = R.id.pv_menstrual;
      PointView menstrualPoint = ViewBindings.findChildViewById(rootView, id);
      if (menstrualPoint == null) {
        break missingId;
      }

      id = R.id.pv_safe_period;
      PointView safePeriodPoint = ViewBindings.findChildViewById(rootView, id);
      if (safePeriodPoint == null) {
        break missingId;
      }

      id = R.id.pv_today;
      PointView todayPoint = ViewBindings.findChildViewById(rootView, id);
      if (todayPoint == null) {
        break missingId;
      }

      id = R.id.tv_fertile;
      TextView fertileText = ViewBindings.findChildViewById(rootView, id);
      if (fertileText == null) {
        break missingId;
      }

      id = R.id.tv_fertile_period;
      TextView fertilePeriodText = ViewBindings.findChildViewById(rootView, id);
      if (fertilePeriodText == null) {
        break missingId;
      }

      id = R.id.tv_menstrual;
      TextView menstrualText = ViewBindings.findChildViewById(rootView, id);
      if (menstrualText == null) {
        break missingId;
      }

      id = R.id.tv_month;
      AutoFitTextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.tv_month_value;
      NoSpaceTextView monthValueText = ViewBindings.findChildViewById(rootView, id);
      if (monthValueText == null) {
        break missingId;
      }

      id = R.id.tv_safe_period;
      TextView safePeriodText = ViewBindings.findChildViewById(rootView, id);
      if (safePeriodText == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is any other type,
      // and it only runs after every child was found.
      return new LayoutFemaleHealthCalendarBinding((LinearLayout) rootView, fertileIcon,
          startLayout, fertilePeriodPoint, menstrualPoint, safePeriodPoint, todayPoint, fertileText,
          fertilePeriodText, menstrualText, monthText, monthValueText, safePeriodText, stateText,
          todayText);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name of the
    // form package:id/entry, for example package:id/layout_start when the start layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
