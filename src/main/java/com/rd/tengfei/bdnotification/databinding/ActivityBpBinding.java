/*
 * Binds the activity_bp layout. The inflate overloads both end in bind, which resolves the
 * calendar view and then the title bar by id beneath the root. bind builds the binding only when
 * both are found; otherwise it throws with the resource name of the first one missing. Every field
 * is final and non-null once construction succeeds.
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

public final class ActivityBpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarRecyclerViewItem calendarRecyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityBpBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so attachToParent is false and the parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the call yields the inflated root itself; attaching, when
    // requested, is done separately by addView.
    View root = inflater.inflate(R.layout.activity_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBpBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The order of checks decides which id is reported. When only title_bar_item is missing, id
    // has already moved past calendarRecyclerView and names title_bar_item.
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

      // The root is cast to LinearLayout, which must match the layout's top element.
      return new ActivityBpBinding((LinearLayout) rootView, calendarRecyclerView, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
