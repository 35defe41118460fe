/*
 * Wraps the temperature screen's layout with typed references to its LinearLayout root, a
 * CalendarRecyclerViewItem and a title bar. inflate builds the tree from activity_temp and passes
 * it to bind. bind requires both children to be present before constructing the binding, so no
 * field is ever null.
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

public final class ActivityTempBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarRecyclerViewItem calendarRecyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityTempBinding(@NonNull LinearLayout rootView,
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
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout parameters without attaching
    // it. The flag check below does the attaching and needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.activity_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // When calendarRecyclerView is absent, title_bar_item is never searched, so a layout lacking
    // both reports only calendarRecyclerView.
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

      // The cast assumes a LinearLayout root; any other root type fails with ClassCastException.
      return new ActivityTempBinding((LinearLayout) rootView, calendarRecyclerView, titleBarItem);
    }
    // getResourceName converts the last id assigned, the one that failed, into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
