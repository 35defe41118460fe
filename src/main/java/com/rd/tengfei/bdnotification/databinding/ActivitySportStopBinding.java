/*
 * Wraps the sport-stop screen's layout in an object holding typed references to its LinearLayout
 * root and its named children: a map view, five SportStopDataItem rows, a map-mode image, a nested
 * date binding, a MapRelayout, a scroll view and a title bar. Either inflate overload builds the
 * tree from activity_sport_stop and passes it to bind. bind can also be called directly on a tree
 * inflated elsewhere. bind resolves every child before constructing the object, so a returned
 * binding never holds a null field; a missing child ends in an exception instead.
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

import com.amap.api.maps.MapView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.MapRelayout;
import com.rd.tengfei.view.item.SportStopDataItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivitySportStopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MapView gdMap;

  @NonNull
  public final SportStopDataItem itemCalorie;

  @NonNull
  public final SportStopDataItem itemDistance;

  @NonNull
  public final SportStopDataItem itemPace;

  @NonNull
  public final SportStopDataItem itemStepBp;

  @NonNull
  public final SportStopDataItem itemTime;

  @NonNull
  public final ImageView ivMapModel;

  /**
   * This is a binding of the nested layout found under lr_date, not a plain view; that layout's
   * children are reached through its own fields.
   */
  @NonNull
  public final SportStopDateBinding lrDate;

  @NonNull
  public final MapRelayout rlMapView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivitySportStopBinding(@NonNull LinearLayout rootView, @NonNull MapView gdMap,
      @NonNull SportStopDataItem itemCalorie, @NonNull SportStopDataItem itemDistance,
      @NonNull SportStopDataItem itemPace, @NonNull SportStopDataItem itemStepBp,
      @NonNull SportStopDataItem itemTime, @NonNull ImageView ivMapModel,
      @NonNull SportStopDateBinding lrDate, @NonNull MapRelayout rlMapView,
      @NonNull ScrollView scrollView, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.gdMap = gdMap;
    this.itemCalorie = itemCalorie;
    this.itemDistance = itemDistance;
    this.itemPace = itemPace;
    this.itemStepBp = itemStepBp;
    this.itemTime = itemTime;
    this.ivMapModel = ivMapModel;
    this.lrDate = lrDate;
    this.rlMapView = rlMapView;
    this.scrollView = scrollView;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters for the root
    // without adding it. Adding is left to the flag check below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sport_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportStopBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // Each lookup sets id before searching, so on a break id holds exactly the one that failed.
    // For example, if gd_map and item_calorie are found but item_distance is not, id is
    // R.id.item_distance when control leaves the block.
    missingId: {
      id = R.id.gd_map;
      MapView gdMap = ViewBindings.findChildViewById(rootView, id);
      if (gdMap == null) {
        break missingId;
      }

      id = R.id.item_calorie;
      SportStopDataItem itemCalorie = ViewBindings.findChildViewById(rootView, id);
      if (itemCalorie == null) {
        break missingId;
      }

      id = R.id.item_distance;
      SportStopDataItem itemDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemDistance == null) {
        break missingId;
      }

      id = R.id.item_pace;
      SportStopDataItem itemPace = ViewBindings.findChildViewById(rootView, id);
      if (itemPace == null) {
        break missingId;
      }

      id = R.id.item_step_bp;
      SportStopDataItem itemStepBp = ViewBindings.findChildViewById(rootView, id);
      if (itemStepBp == null) {
        break missingId;
      }

      id = R.id.item_time;
      SportStopDataItem itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.iv_map_model;
      ImageView ivMapModel = ViewBindings.findChildViewById(rootView, id);
      if (ivMapModel == null) {
        break missingId;
      }

      id = R.id.lr_date;
      // The view is fetched as a plain View because it only serves as the root handed to
      // SportStopDateBinding.bind just below.
      View lrDate = ViewBindings.findChildViewById(rootView, id);
      if (lrDate == null) {
        break missingId;
      }
      // The nested binding is built at once, before rl_map_view, scrollView and title_bar_item are
      // checked.
      SportStopDateBinding binding_lrDate = SportStopDateBinding.bind(lrDate);

      id = R.id.rl_map_view;
      MapRelayout rlMapView = ViewBindings.findChildViewById(rootView, id);
      if (rlMapView == null) {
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

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // ClassCastException, after all children were found.
      return new ActivitySportStopBinding((LinearLayout) rootView, gdMap, itemCalorie, itemDistance,
          itemPace, itemStepBp, itemTime, ivMapModel, binding_lrDate, rlMapView, scrollView,
          titleBarItem);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, such as com.rd.tengfei.bdnotification:id/gd_map, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
