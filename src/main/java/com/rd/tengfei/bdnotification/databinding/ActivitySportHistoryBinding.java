/*
 * Gives typed, null-checked access to the views of the activity_sport_history layout: a
 * RelativeLayout root with a GroupRecyclerView, a TitleBarItem and a TextView. inflate builds the
 * tree and calls bind. bind finds the three children by id, in the order groupRecyclerView,
 * title_bar_item, tv_no_historical_data, and passes them to the constructor. The text view is
 * required whether or not it is shown.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.group.GroupRecyclerView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivitySportHistoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GroupRecyclerView groupRecyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView noHistoricalData;

  public ActivitySportHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull GroupRecyclerView groupRecyclerView, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView noHistoricalData) {
    this.rootView = rootView;
    this.groupRecyclerView = groupRecyclerView;
    this.titleBarItem = titleBarItem;
    this.noHistoricalData = noHistoricalData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true attaches through addView and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sport_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.groupRecyclerView;
      GroupRecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The field is named noHistoricalData while the id is tv_no_historical_data, so a failure
      // message shows the id name.
      id = R.id.tv_no_historical_data;
      TextView noHistoricalData = ViewBindings.findChildViewById(rootView, id);
      if (noHistoricalData == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivitySportHistoryBinding((RelativeLayout) rootView, groupRecyclerView,
          titleBarItem, noHistoricalData);
    }
    // With groupRecyclerView present and title_bar_item absent, id holds R.id.title_bar_item, so
    // tv_no_historical_data is never searched and only title_bar_item is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
