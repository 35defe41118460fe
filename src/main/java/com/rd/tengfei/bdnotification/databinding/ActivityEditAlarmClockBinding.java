/*
 * Binds the alarm-clock editing layout: three number pickers, a container row, a weekday menu item
 * and a title bar. The static inflate methods build the tree and delegate to bind. bind checks six
 * ids in a fixed order and returns a binding only when all of them resolve, otherwise throwing
 * with the name of the first absent one.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityEditAlarmClockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lrPm;

  @NonNull
  public final MenuItem menuWeeks;

  @NonNull
  public final NumberPicker npHour;

  @NonNull
  public final NumberPicker npMinute;

  @NonNull
  public final NumberPicker npPm;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityEditAlarmClockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lrPm, @NonNull MenuItem menuWeeks, @NonNull NumberPicker npHour,
      @NonNull NumberPicker npMinute, @NonNull NumberPicker npPm,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.lrPm = lrPm;
    this.menuWeeks = menuWeeks;
    this.npHour = npHour;
    this.npMinute = npMinute;
    this.npPm = npPm;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so when it is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_edit_alarm_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAlarmClockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so the error path below reports the right view.
      id = R.id.lr_pm;
      LinearLayout lrPm = ViewBindings.findChildViewById(rootView, id);
      if (lrPm == null) {
        break missingId;
      }

      id = R.id.menu_weeks;
      MenuItem menuWeeks = ViewBindings.findChildViewById(rootView, id);
      if (menuWeeks == null) {
        break missingId;
      }

      // The layout ids for hour and minute are np_h and np_m, while the fields are npHour and
      // npMinute, so search the layout for the short ids.
      id = R.id.np_h;
      NumberPicker npHour = ViewBindings.findChildViewById(rootView, id);
      if (npHour == null) {
        break missingId;
      }

      id = R.id.np_m;
      NumberPicker npMinute = ViewBindings.findChildViewById(rootView, id);
      if (npMinute == null) {
        break missingId;
      }

      id = R.id.np_pm;
      NumberPicker npPm = ViewBindings.findChildViewById(rootView, id);
      if (npPm == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Only reached when all six lookups have succeeded, and the root must be a LinearLayout for
      // the cast.
      return new ActivityEditAlarmClockBinding((LinearLayout) rootView, lrPm, menuWeeks, npHour,
          npMinute, npPm, titleBarItem);
    }
    // For example, with np_m missing, lr_pm, menu_weeks and np_h pass, id is left at R.id.np_m,
    // and np_pm and title_bar_item are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
