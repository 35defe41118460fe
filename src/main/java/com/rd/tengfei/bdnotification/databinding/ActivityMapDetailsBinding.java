/*
 * Binds a map details screen built on the AMap library's MapView, alongside two ImageViews, an
 * included car item layout, a RelativeLayout and a title bar. inflate builds
 * R.layout.activity_map_details and hands the root to bind. bind checks each id in order, wraps
 * the included layout in LayoutMapDetailsCarItemBinding and throws a NullPointerException naming
 * the first id not found.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityMapDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This class only keeps the reference and forwards no lifecycle calls to the map.
   */
  @NonNull
  public final MapView gdMap;

  @NonNull
  public final ImageView ivLoc;

  @NonNull
  public final ImageView ivSwitchMapModel;

  /**
   * Same included car item binding type as in ActivityMapDetails1Binding, so both screens share
   * its view set.
   */
  @NonNull
  public final LayoutMapDetailsCarItemBinding layoutMapCar;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityMapDetailsBinding(@NonNull LinearLayout rootView, @NonNull MapView gdMap,
      @NonNull ImageView ivLoc, @NonNull ImageView ivSwitchMapModel,
      @NonNull LayoutMapDetailsCarItemBinding layoutMapCar, @NonNull RelativeLayout rlView,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.gdMap = gdMap;
    this.ivLoc = ivLoc;
    this.ivSwitchMapModel = ivSwitchMapModel;
    this.layoutMapCar = layoutMapCar;
    this.rlView = rlView;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached for the caller to set as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapDetailsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.gd_map;
      // Cast to MapView on assignment, so the layout's gd_map must be a MapView or a subclass,
      // else ClassCastException.
      MapView gdMap = ViewBindings.findChildViewById(rootView, id);
      if (gdMap == null) {
        break missingId;
      }

      id = R.id.iv_loc;
      ImageView ivLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivLoc == null) {
        break missingId;
      }

      id = R.id.iv_switch_map_model;
      ImageView ivSwitchMapModel = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMapModel == null) {
        break missingId;
      }

      id = R.id.layout_map_car;
      View layoutMapCar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapCar == null) {
        break missingId;
      }
      // Built only after the included root was found; a missing layout_map_car exits before this
      // line.
      LayoutMapDetailsCarItemBinding binding_layoutMapCar = LayoutMapDetailsCarItemBinding.bind(layoutMapCar);

      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityMapDetailsBinding((LinearLayout) rootView, gdMap, ivLoc, ivSwitchMapModel,
          binding_layoutMapCar, rlView, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception whose message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
