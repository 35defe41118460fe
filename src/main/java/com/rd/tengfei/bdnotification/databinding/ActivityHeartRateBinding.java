/*
 * Binds the activity_heart_rate layout, exposing its calendar recycler item and title bar under a
 * LinearLayout root. inflate builds the tree and hands it to bind, which requires both IDs to be
 * present.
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

public final class ActivityHeartRateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarRecyclerViewItem calendarRecyclerView;

  @NonNull
  public final TitleBarItem titleBar;

  public ActivityHeartRateBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarRecyclerViewItem calendarRecyclerView, @NonNull TitleBarItem titleBar) {
    this.rootView = rootView;
    this.calendarRecyclerView = calendarRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params, and attaching is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heart_rate, parent, false);
    // addView runs only when requested, and the parent must be non-null at that point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      // calendarRecyclerView is checked first, so if both views are missing the error names it
      // rather than title_bar_item.
      id = R.id.calendarRecyclerView;
      CalendarRecyclerViewItem calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's top view is of that type.
      return new ActivityHeartRateBinding((LinearLayout) rootView, calendarRecyclerView, titleBar);
    }
    // Turns the numeric ID left in id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
