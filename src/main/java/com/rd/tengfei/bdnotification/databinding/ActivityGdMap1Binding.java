/*
 * Holds typed references to the views of the activity_gd_map1 layout: a LayoutAMapView map, three
 * image buttons and an included car item. Both inflate overloads end in bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves each view by ID in a fixed order. It either
 * returns a binding whose final fields are all set, or throws on the first ID it cannot find.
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

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.map.LayoutAMapView;

public final class ActivityGdMap1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LayoutAMapView map;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView locButton;

  @NonNull
  public final ImageView switchMapModelButton;

  /**
   * The included car layout gets its own binding, so its inner views are reached through carItem's
   * fields.
   */
  @NonNull
  public final LayoutMapCarItemBinding carItem;

  public ActivityGdMap1Binding(@NonNull RelativeLayout rootView, @NonNull LayoutAMapView map,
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
  public static ActivityGdMap1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdMap1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and attaching happens below
    // instead, so attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_gd_map1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdMap1Binding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      id = R.id.gd_map;
      LayoutAMapView map = ViewBindings.findChildViewById(rootView, id);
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
      LayoutMapCarItemBinding binding_carItem = LayoutMapCarItemBinding.bind(carItem);

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityGdMap1Binding((RelativeLayout) rootView, map, backButton, locButton,
          switchMapModelButton, binding_carItem);
    }
    // id still holds the lookup that failed: if gd_map exists but iv_back does not,
    // getResourceName yields a name of the form package:id/iv_back for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
