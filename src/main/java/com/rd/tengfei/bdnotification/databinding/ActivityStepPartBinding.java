/*
 * Wraps the step screen's layout with typed references to its LinearLayout root, a
 * CalendarRecyclerViewItem and a title bar. inflate builds the tree from activity_step_part and
 * hands it to bind. bind finds both children before building the object, and it can also be used
 * on a view inflated elsewhere.
 */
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
import com.rd.tengfei.view.calendarview.CalendarRecyclerViewItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityStepPartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarRecyclerViewItem calendarRecyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityStepPartBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarRecyclerViewItem calendarRecyclerView,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.calendarRecyclerView = calendarRecyclerView;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from that parent.
    // The addView call is left to the flag check below, and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_step_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepPartBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // If calendarRecyclerView is found but title_bar_item is not, id is R.id.title_bar_item when
    // the block is left, and that name goes into the exception.
    missingId: {
      id = R.id.calendarRecyclerView;
      CalendarRecyclerViewItem calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      return new ActivityStepPartBinding((LinearLayout) rootView, calendarRecyclerView,
          titleBarItem);
    }
    // getResourceName maps the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
