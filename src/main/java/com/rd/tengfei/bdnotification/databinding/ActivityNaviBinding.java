/*
 * Binds the activity_navi layout, whose ConstraintLayout root holds a required AMapNaviView.
 * inflate builds the tree and hands the root to bind. bind finds only the map view by id and
 * passes the root twice, as rootView and as container, so both fields refer to the same object.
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

import com.amap.api.navi.AMapNaviView;
import com.rd.tengfei.bdnotification.R;

public final class ActivityNaviBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AMapNaviView amapView;

  /**
   * The same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  public ActivityNaviBinding(@NonNull ConstraintLayout rootView, @NonNull AMapNaviView amapView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.activity_navi, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNaviBinding bind(@NonNull View rootView) {
    // The root layout doubles as the container view.
    int id;
    // amapview is the only lookup that can fail, so any exception thrown below always names that
    // id.
    missingId: {
      id = R.id.amapview;
      AMapNaviView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ActivityNaviBinding((ConstraintLayout) rootView, amapView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
