/*
 * Binds the layout activity_sport_stop1: a LinearLayout root holding a LayoutAMapView inside a
 * MapRelayout with an ImageView icon, five SportStopDataItem rows, a ScrollView, a TitleBarItem,
 * and a section under lr_date wrapped in its own SportStopDateBinding. inflate builds the tree and
 * passes the root to bind. bind resolves eleven ids in order and builds the binding only when all
 * are present, otherwise it throws a NullPointerException naming the first absent id. Several
 * fields are named differently from their ids, for example amapView from gd_map and dateBinding
 * from lr_date.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.MapRelayout;
import com.rd.tengfei.view.item.SportStopDataItem;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.map.LayoutAMapView;

public final class ActivitySportStop1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutAMapView amapView;

  @NonNull
  public final SportStopDataItem calorieItem;

  @NonNull
  public final SportStopDataItem distanceItem;

  @NonNull
  public final SportStopDataItem paceItem;

  @NonNull
  public final SportStopDataItem stepBpItem;

  @NonNull
  public final SportStopDataItem timeItem;

  @NonNull
  public final ImageView mapModelIcon;

  /**
   * Holds a nested binding rather than a View. It is built from the view found under lr_date by
   * passing it to SportStopDateBinding.bind.
   */
  @NonNull
  public final SportStopDateBinding dateBinding;

  @NonNull
  public final MapRelayout mapLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Plain assignment with no checks; bind is what ensures the arguments are non-null, including
   * the nested dateBinding.
   */
  public ActivitySportStop1Binding(@NonNull LinearLayout rootView,
      @NonNull LayoutAMapView amapView, @NonNull SportStopDataItem calorieItem,
      @NonNull SportStopDataItem distanceItem, @NonNull SportStopDataItem paceItem,
      @NonNull SportStopDataItem stepBpItem, @NonNull SportStopDataItem timeItem,
      @NonNull ImageView mapModelIcon, @NonNull SportStopDateBinding dateBinding,
      @NonNull MapRelayout mapLayout, @NonNull ScrollView scrollView,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.calorieItem = calorieItem;
    this.distanceItem = distanceItem;
    this.paceItem = paceItem;
    this.stepBpItem = stepBpItem;
    this.timeItem = timeItem;
    this.mapModelIcon = mapModelIcon;
    this.dateBinding = dateBinding;
    this.mapLayout = mapLayout;
    this.scrollView = scrollView;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportStop1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportStop1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root LayoutParams suited to parent, while inflate
    // still returns the root itself for bind.
    View root = inflater.inflate(R.layout.activity_sport_stop1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportStop1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Field names differ from ids throughout this method: gd_map becomes amapView, each item_ id
      // becomes a matching Item field, iv_map_model becomes mapModelIcon, and rl_map_view becomes
      // mapLayout. Search by id when tracing a field back to the layout.
      id = R.id.gd_map;
      LayoutAMapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = R.id.item_calorie;
      SportStopDataItem calorieItem = ViewBindings.findChildViewById(rootView, id);
      if (calorieItem == null) {
        break missingId;
      }

      id = R.id.item_distance;
      SportStopDataItem distanceItem = ViewBindings.findChildViewById(rootView, id);
      if (distanceItem == null) {
        break missingId;
      }

      id = R.id.item_pace;
      SportStopDataItem paceItem = ViewBindings.findChildViewById(rootView, id);
      if (paceItem == null) {
        break missingId;
      }

      id = R.id.item_step_bp;
      SportStopDataItem stepBpItem = ViewBindings.findChildViewById(rootView, id);
      if (stepBpItem == null) {
        break missingId;
      }

      id = R.id.item_time;
      SportStopDataItem timeItem = ViewBindings.findChildViewById(rootView, id);
      if (timeItem == null) {
        break missingId;
      }

      id = R.id.iv_map_model;
      ImageView mapModelIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapModelIcon == null) {
        break missingId;
      }

      id = R.id.lr_date;
      // Looked up as a plain View, so this check enforces only that lr_date exists, whatever its
      // class.
      View lr_date = ViewBindings.findChildViewById(rootView, id);
      if (lr_date == null) {
        break missingId;
      }
      // This runs before the last three lookups, and any exception from SportStopDateBinding.bind
      // is not caught here. A failure inside it surfaces before rl_map_view, scrollView and
      // title_bar_item are ever checked.
      SportStopDateBinding dateBinding = SportStopDateBinding.bind(lr_date);

      id = R.id.rl_map_view;
      MapRelayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // lookup succeeded.
      return new ActivitySportStop1Binding((LinearLayout) rootView, amapView, calorieItem,
          distanceItem, paceItem, stepBpItem, timeItem, mapModelIcon, dateBinding, mapLayout,
          scrollView, titleBarItem);
    }
    // Example: if lr_date is missing, the first seven lookups succeed and the eighth returns null.
    // No nested binding is built, and the message names lr_date's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
