/*
 * Wraps a layout whose root is itself a MapView, so the binding has no child lookups: the root is
 * checked for null, cast, and stored twice.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.rd.tengfei.bdnotification.R;

public final class LayoutAmapviewBinding implements ViewBinding {
  @NonNull
  public final MapView rootView;

  @NonNull
  public final MapView rootMapView;

  public LayoutAmapviewBinding(@NonNull MapView rootView, @NonNull MapView rootMapView) {
    this.rootView = rootView;
    this.rootMapView = rootMapView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAmapviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAmapviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_amapview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAmapviewBinding bind(@NonNull View rootView) {
    // The explicit check is needed because a null root would pass both casts and yield a binding
    // holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootMapView and rootView refer to the same object; a root that is not a MapView throws
    // ClassCastException here.
    MapView rootMapView = (MapView) rootView;

    return new LayoutAmapviewBinding((MapView) rootView, rootMapView);
  }
}
