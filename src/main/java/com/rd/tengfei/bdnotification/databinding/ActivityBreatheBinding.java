/*
 * Binds the activity_breathe layout. Its root, a calendar breathe view and a title bar are held in
 * final fields. inflate turns the layout into a tree and bind resolves the two children by id in a
 * fixed order. A missing child stops binding with a NullPointerException naming that id, so no
 * partly filled binding is returned.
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
import com.rd.tengfei.view.calendarview.CalendarBreatheViewItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityBreatheBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarBreatheViewItem calendarBreatheView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityBreatheBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarBreatheViewItem calendarBreatheView,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.calendarBreatheView = calendarBreatheView;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreatheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreatheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the result is the layout root, not parent. The addView below
    // does the attaching when requested.
    View root = inflater.inflate(R.layout.activity_breathe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreatheBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The id looked up is calendarBreatheViewItem, while the field it fills is
      // calendarBreatheView, so the exception text carries the id's name, not the field's.
      id = R.id.calendarBreatheViewItem;
      CalendarBreatheViewItem calendarBreatheView = ViewBindings.findChildViewById(rootView, id);
      if (calendarBreatheView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes that is the layout's top element; any other type
      // throws ClassCastException here.
      return new ActivityBreatheBinding((LinearLayout) rootView, calendarBreatheView, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
