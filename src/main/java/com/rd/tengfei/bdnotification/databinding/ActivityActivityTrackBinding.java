/*
 * Holds typed references to the views of the activity_activity_track layout: a ConstraintLayout
 * root, a map view, a date-select view and a title bar. inflate only loads the layout and defers
 * to bind. bind checks the three children by id in that order, so any missing child ends in a
 * NullPointerException naming its resource.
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
import com.rd.tengfei.view.LayoutDateSelect;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.map.LayoutAMapView;

public final class ActivityActivityTrackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutAMapView gdMapview;

  @NonNull
  public final LayoutDateSelect layoutDateSelect;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityActivityTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAMapView gdMapview, @NonNull LayoutDateSelect layoutDateSelect,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.gdMapview = gdMapview;
    this.layoutDateSelect = layoutDateSelect;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the new root, not the parent. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_activity_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityTrackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being searched, so after a break it identifies the null lookup. For
    // example, a missing layoutDateSelect is reported even if title_bar_item is missing too,
    // because its check runs first.
    missingId: {
      id = R.id.gd_mapview;
      LayoutAMapView gdMapview = ViewBindings.findChildViewById(rootView, id);
      if (gdMapview == null) {
        break missingId;
      }

      id = R.id.layoutDateSelect;
      LayoutDateSelect layoutDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateSelect == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root view throws
      // ClassCastException.
      return new ActivityActivityTrackBinding((ConstraintLayout) rootView, gdMapview,
          layoutDateSelect, titleBarItem);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
