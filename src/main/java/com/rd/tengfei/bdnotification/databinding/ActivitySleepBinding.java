package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.calendarview.CalendarSleepViewItem;
import com.rd.tengfei.view.item.TitleBarItem;

/**
 * Inflates ActivitySleepBinding from activity_sleep.xml and exposes its root plus the calendar sleep view and the title bar.
 */
public final class ActivitySleepBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarSleepViewItem sleepView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivitySleepBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarSleepViewItem sleepView, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.sleepView = sleepView;
    this.titleBarItem = titleBarItem;
  }

  /**
   * Returns the activity_sleep.xml root view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the sleep activity layout using the supplied layout inflater without attaching it to a parent.
   */
  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller adds getRoot() to a container, and the root's XML
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the sleep activity layout and optionally attaches the generated root view to the supplied parent.
   */
  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view handed to bind is the layout root, never the
    // parent.
    View root = inflater.inflate(R.layout.activity_sleep, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the inflated sleep layout views by resolving every referenced view id and throwing a descriptive NullPointerException when a required view is missing.
   */
  @NonNull
  public static ActivitySleepBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id set to it; the title bar is checked only after the
    // calendar view is found.
    missingId: {
      id = R.id.calendarSleepViewItem;
      CalendarSleepViewItem sleepView = ViewBindings.findChildViewById(rootView, id);
      if (sleepView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise ClassCastException.
      return new ActivitySleepBinding((LinearLayout) rootView, sleepView, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
