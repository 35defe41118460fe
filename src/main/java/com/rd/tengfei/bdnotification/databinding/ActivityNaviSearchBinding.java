/*
 * Binds the activity_navi_search layout to typed view fields. inflate builds the view tree and
 * passes its root to bind, which finds six required children by id and hands them with the
 * ConstraintLayout root to the constructor. The children are a map MapView, a back ImageView, a
 * LayoutNaviSearch, a RecyclerView, and a my-location ConstraintLayout with a TextView. Only
 * references to these views are kept.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.map.LayoutNaviSearch;

public final class ActivityNaviSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMyLocation;

  /**
   * The map view behind this field is looked up by id gd_map.
   */
  @NonNull
  public final MapView gdMap;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LayoutNaviSearch layoutNaviSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMyLocation;

  public ActivityNaviSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMyLocation, @NonNull MapView gdMap, @NonNull ImageView ivBack,
      @NonNull LayoutNaviSearch layoutNaviSearch, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvMyLocation) {
    this.rootView = rootView;
    this.clMyLocation = clMyLocation;
    this.gdMap = gdMap;
    this.ivBack = ivBack;
    this.layoutNaviSearch = layoutNaviSearch;
    this.recyclerView = recyclerView;
    this.tvMyLocation = tvMyLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNaviSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is not attached and has no parent layout params. The caller
    // must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNaviSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, comes back and reaches bind.
    // A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_navi_search, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNaviSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // On each null lookup, id still holds the id that failed, and the break hands it to the code
    // below. For example, a layout without tv_mylocation passes the first five lookups and stops
    // with id equal to R.id.tv_mylocation.
    missingId: {
      id = R.id.cl_mylocation;
      ConstraintLayout clMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (clMyLocation == null) {
        break missingId;
      }

      id = R.id.gd_map;
      MapView gdMap = ViewBindings.findChildViewById(rootView, id);
      if (gdMap == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutNaviSearch;
      LayoutNaviSearch layoutNaviSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutNaviSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_mylocation;
      TextView tvMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLocation == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new ActivityNaviSearchBinding((ConstraintLayout) rootView, clMyLocation, gdMap, ivBack,
          layoutNaviSearch, recyclerView, tvMyLocation);
    }
    // The failing id is turned into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
