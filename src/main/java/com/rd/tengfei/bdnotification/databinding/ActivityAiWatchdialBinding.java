/*
 * Gives typed access to the three required child views of the activity_ai_watchdial layout,
 * together with its ConstraintLayout root. The inflate overloads create the tree and delegate to
 * bind. bind looks up each child by id and either returns a fully populated holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.LayoutAiHistoryWatchDial;
import com.rd.tengfei.view.LayoutAiWatchDialStyle;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityAiWatchdialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutAiHistoryWatchDial layoutAiHistoryWatchDial;

  @NonNull
  public final LayoutAiWatchDialStyle layoutAiWatchDialStyle;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Assigns fields only. Checking that the views exist is left to bind, which calls this
   * constructor once all lookups have succeeded.
   */
  public ActivityAiWatchdialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAiHistoryWatchDial layoutAiHistoryWatchDial,
      @NonNull LayoutAiWatchDialStyle layoutAiWatchDialStyle,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.layoutAiHistoryWatchDial = layoutAiHistoryWatchDial;
    this.layoutAiWatchDialStyle = layoutAiWatchDialStyle;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiWatchdialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiWatchdialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps root as the layout's ConstraintLayout
    // rather than the parent. bind relies on this for its cast.
    View root = inflater.inflate(R.layout.activity_ai_watchdial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiWatchdialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The history dial view is checked first, so if it and the title bar are both absent, the
      // error names only layoutAiHistoryWatchDial.
      id = R.id.layoutAiHistoryWatchDial;
      LayoutAiHistoryWatchDial layoutAiHistoryWatchDial = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiHistoryWatchDial == null) {
        break missingId;
      }

      id = R.id.layoutAiWatchDialStyle;
      LayoutAiWatchDialStyle layoutAiWatchDialStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiWatchDialStyle == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ActivityAiWatchdialBinding((ConstraintLayout) rootView, layoutAiHistoryWatchDial,
          layoutAiWatchDialStyle, titleBarItem);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, a missing
    // title bar produces a message ending in :id/title_bar_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
