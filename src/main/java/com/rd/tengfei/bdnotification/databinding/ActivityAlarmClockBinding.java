/*
 * Gives typed access to the activity_alarm_clock layout: a LinearLayout root holding a list view
 * and a title bar. inflate builds the tree and bind looks up both children by id. bind returns the
 * holder only if both are present and otherwise throws a NullPointerException naming the first id
 * that is missing.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityAlarmClockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Assigns the three references only; bind performs the existence checks before calling this.
   */
  public ActivityAlarmClockBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind sees the LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.activity_alarm_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmClockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // recyclerView is looked up before title_bar_item, so if both are absent, only recyclerView
      // is named.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAlarmClockBinding((LinearLayout) rootView, recyclerView, titleBarItem);
    }
    // id still holds whichever lookup returned null when the break happened. For example, a
    // missing title bar gives a message ending in :id/title_bar_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
