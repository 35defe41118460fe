/*
 * Binds a map details screen whose map is the project's LayoutAMapView, alongside two ImageViews,
 * an included car item layout, a RelativeLayout and a title bar. inflate builds
 * R.layout.activity_map_details1 and passes its root to bind, which finds each id in turn and
 * wraps the included layout in a LayoutMapDetailsCarItemBinding. The first absent id stops the
 * lookups and is reported in a NullPointerException.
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

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.map.LayoutAMapView;

public final class ActivityMapDetails1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as LayoutAMapView; ActivityMapDetailsBinding binds the same gd_map id as the library
   * MapView, so each class fits only its own layout.
   */
  @NonNull
  public final LayoutAMapView gdMap;

  @NonNull
  public final ImageView ivLoc;

  @NonNull
  public final ImageView ivSwitchMapModel;

  /**
   * Nested binding for the included car item; its views are reached through it, not through this
   * class.
   */
  @NonNull
  public final LayoutMapDetailsCarItemBinding layoutMapCar;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityMapDetails1Binding(@NonNull LinearLayout rootView, @NonNull LayoutAMapView gdMap,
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
  public static ActivityMapDetails1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapDetails1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so root stays the new view rather than the parent
    // that inflate returns when attaching.
    View root = inflater.inflate(R.layout.activity_map_details1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapDetails1Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.gd_map;
      LayoutAMapView gdMap = ViewBindings.findChildViewById(rootView, id);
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
      // The included layout's root is found as a plain View and handed to the nested bind, which
      // resolves its children.
      View layoutMapCar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapCar == null) {
        break missingId;
      }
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

      // Every lookup succeeded; the cast needs the layout's root element to be a LinearLayout.
      return new ActivityMapDetails1Binding((LinearLayout) rootView, gdMap, ivLoc, ivSwitchMapModel,
          binding_layoutMapCar, rlView, titleBarItem);
    }
    // The resource name of the id kept at the failing lookup, for example one ending in
    // id/rl_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
