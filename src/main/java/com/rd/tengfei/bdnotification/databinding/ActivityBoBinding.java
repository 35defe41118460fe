/*
 * Binds the activity_bo layout to typed fields. inflate creates the tree and passes its root to
 * bind, which finds the calendar view and the title bar by id and stores them with the root in
 * final fields. Lookups run in a fixed order, and the first absent view aborts with an exception
 * that names it, so a returned binding holds no null view.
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

public final class ActivityBoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarRecyclerViewItem calendarRecyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityBoBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root rather than parent, which bind
    // requires. parent only supplies layout params until the manual addView below.
    View root = inflater.inflate(R.layout.activity_bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // calendarRecyclerView is checked before title_bar_item, so if both are missing, only
    // calendarRecyclerView appears in the message.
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

      // This cast succeeds only when the layout's root element is a LinearLayout.
      return new ActivityBoBinding((LinearLayout) rootView, calendarRecyclerView, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
