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

/**
 * Inflates ActivitySedentaryBinding from activity_sedentary.xml and exposes its root plus its menu items, number pickers and title bar.
 */
public final class ActivitySedentaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem menuItem;

  @NonNull
  public final MenuItem menuWeeks;

  @NonNull
  public final NumberPicker npEnd;

  @NonNull
  public final NumberPicker npStart;

  @NonNull
  public final NumberPicker npStep;

  @NonNull
  public final NumberPicker npTime;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Nothing here checks for null, so the NonNull promise on each field rests on the caller, which
   * bind meets by checking every lookup first.
   */
  public ActivitySedentaryBinding(@NonNull LinearLayout rootView, @NonNull MenuItem menuItem,
      @NonNull MenuItem menuWeeks, @NonNull NumberPicker npEnd, @NonNull NumberPicker npStart,
      @NonNull NumberPicker npStep, @NonNull NumberPicker npTime,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.menuItem = menuItem;
    this.menuWeeks = menuWeeks;
    this.npEnd = npEnd;
    this.npStart = npStart;
    this.npStep = npStep;
    this.npTime = npTime;
    this.titleBarItem = titleBarItem;
  }

  /**
   * Returns the activity_sedentary.xml root view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the sedentary activity layout using the supplied layout inflater without attaching it to a parent.
   */
  @NonNull
  public static ActivitySedentaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the sedentary activity layout and optionally attaches the generated root view to the supplied parent.
   */
  @NonNull
  public static ActivitySedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view itself below, so the parent only
    // supplies LayoutParams for the root and bind always gets the layout root instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_sedentary, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the inflated sedentary layout views by resolving every referenced view id and throwing a descriptive NullPointerException when a required view is missing.
   */
  @NonNull
  public static ActivitySedentaryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the first view that was not found, so
    // the order of the lookups decides which id the exception reports.
    int id;
    missingId: {
      id = R.id.menu_item;
      MenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.menu_weeks;
      MenuItem menuWeeks = ViewBindings.findChildViewById(rootView, id);
      if (menuWeeks == null) {
        break missingId;
      }

      id = R.id.np_end;
      NumberPicker npEnd = ViewBindings.findChildViewById(rootView, id);
      if (npEnd == null) {
        break missingId;
      }

      id = R.id.np_start;
      NumberPicker npStart = ViewBindings.findChildViewById(rootView, id);
      if (npStart == null) {
        break missingId;
      }

      id = R.id.np_step;
      NumberPicker npStep = ViewBindings.findChildViewById(rootView, id);
      if (npStep == null) {
        break missingId;
      }

      id = R.id.np_time;
      NumberPicker npTime = ViewBindings.findChildViewById(rootView, id);
      if (npTime == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type throws ClassCastException.
      return new ActivitySedentaryBinding((LinearLayout) rootView, menuItem, menuWeeks, npEnd,
          npStart, npStep, npTime, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
