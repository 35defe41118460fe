/*
 * Collects the activity_drinking layout's views, two menu items, three number pickers and a title
 * bar, from a LinearLayout root into final fields. inflate builds the layout and calls bind, which
 * looks up the six ids in a fixed order and throws with the first missing id's name rather than
 * returning a partial object.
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

public final class ActivityDrinkingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem menuItem;

  @NonNull
  public final MenuItem weeksMenuItem;

  @NonNull
  public final NumberPicker endPicker;

  @NonNull
  public final NumberPicker startPicker;

  @NonNull
  public final NumberPicker timePicker;

  @NonNull
  public final TitleBarItem titleBar;

  /**
   * Parameters are positional and repeat types, two MenuItem and three NumberPicker with endPicker
   * before startPicker, so reordering them compiles but swaps which view each field holds.
   */
  public ActivityDrinkingBinding(@NonNull LinearLayout rootView, @NonNull MenuItem menuItem,
      @NonNull MenuItem weeksMenuItem, @NonNull NumberPicker endPicker,
      @NonNull NumberPicker startPicker, @NonNull NumberPicker timePicker,
      @NonNull TitleBarItem titleBar) {
    this.rootView = rootView;
    this.menuItem = menuItem;
    this.weeksMenuItem = weeksMenuItem;
    this.endPicker = endPicker;
    this.startPicker = startPicker;
    this.timePicker = timePicker;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrinkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false takes its layout parameters without adding the
    // root; the add below happens once, only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_drinking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrinkingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks go menu_item, menu_weeks, np_end, np_start, np_time, title_bar_item; only the first
    // absent id is ever reported.
    missingId: {
      id = R.id.menu_item;
      MenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.menu_weeks;
      MenuItem weeksMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (weeksMenuItem == null) {
        break missingId;
      }

      id = R.id.np_end;
      NumberPicker endPicker = ViewBindings.findChildViewById(rootView, id);
      if (endPicker == null) {
        break missingId;
      }

      id = R.id.np_start;
      NumberPicker startPicker = ViewBindings.findChildViewById(rootView, id);
      if (startPicker == null) {
        break missingId;
      }

      id = R.id.np_time;
      NumberPicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; other root types throw ClassCastException here.
      return new ActivityDrinkingBinding((LinearLayout) rootView, menuItem, weeksMenuItem,
          endPicker, startPicker, timePicker, titleBar);
    }
    // id is left at the failed lookup, whose resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
