/*
 * Binds the activity_gd_map layout, which uses the same view IDs as activity_gd_map1 but exposes
 * gd_map as the AMap SDK's MapView instead of LayoutAMapView. Callers inflate through either
 * inflate overload or pass an existing root to bind, and either way bind fills every field or
 * throws. The fields are final, so a binding keeps pointing at the views of the one root it was
 * built from.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.rd.tengfei.bdnotification.R;

public final class ActivityGdMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as MapView, so the view found under gd_map must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView locButton;

  @NonNull
  public final ImageView switchMapModelButton;

  @NonNull
  public final LayoutMapCarItemBinding carItem;

  public ActivityGdMapBinding(@NonNull RelativeLayout rootView, @NonNull MapView map,
      @NonNull ImageView backButton, @NonNull ImageView locButton,
      @NonNull ImageView switchMapModelButton, @NonNull LayoutMapCarItemBinding carItem) {
    this.rootView = rootView;
    this.map = map;
    this.backButton = backButton;
    this.locButton = locButton;
    this.switchMapModelButton = switchMapModelButton;
    this.carItem = carItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gd_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdMapBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      id = R.id.gd_map;
      // findChildViewById searches below rootView, so an ID carried by the root itself is not
      // matched here.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_loc;
      ImageView locButton = ViewBindings.findChildViewById(rootView, id);
      if (locButton == null) {
        break missingId;
      }

      id = R.id.iv_switch_map_model;
      ImageView switchMapModelButton = ViewBindings.findChildViewById(rootView, id);
      if (switchMapModelButton == null) {
        break missingId;
      }

      id = R.id.layout_map_car;
      View carItem = ViewBindings.findChildViewById(rootView, id);
      if (carItem == null) {
        break missingId;
      }
      // carItem's own views are resolved by the nested binding before the outer binding is
      // constructed.
      LayoutMapCarItemBinding binding_carItem = LayoutMapCarItemBinding.bind(carItem);

      return new ActivityGdMapBinding((RelativeLayout) rootView, map, backButton, locButton,
          switchMapModelButton, binding_carItem);
    }
    // Reached only through break, with id naming the first missing view in lookup order; any later
    // missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
