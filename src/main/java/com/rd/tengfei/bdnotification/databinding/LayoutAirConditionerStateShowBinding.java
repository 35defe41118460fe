/*
 * Collects typed references to two ImageViews and five TextViews inside an inflated layout with a
 * ConstraintLayout root. Either inflate overload creates the tree and hands it to bind. bind
 * resolves the seven IDs one after another and constructs the holder only if all of them resolve.
 * A failed lookup ends in a NullPointerException carrying that view's resource name, and the
 * fields stay fixed afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutAirConditionerStateShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final ImageView ivWind;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindModel;

  @NonNull
  public final TextView tvWindState;

  /**
   * Stores the views without checking them; code that calls this directly instead of bind gets no
   * guarantee that they belong to rootView.
   */
  public LayoutAirConditionerStateShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivModel, @NonNull ImageView ivWind, @NonNull TextView tvModel,
      @NonNull TextView tvTemperature, @NonNull TextView tvWind, @NonNull TextView tvWindModel,
      @NonNull TextView tvWindState) {
    this.rootView = rootView;
    this.ivModel = ivModel;
    this.ivWind = ivWind;
    this.tvModel = tvModel;
    this.tvTemperature = tvTemperature;
    this.tvWind = tvWind;
    this.tvWindModel = tvWindModel;
    this.tvWindState = tvWindState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirConditionerStateShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAirConditionerStateShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachToRoot false keeps the inflater from
    // returning parent in place of the layout root.
    View root = inflater.inflate(R.layout.layout_air_conditioner_state_show, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAirConditionerStateShowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Setting id ahead of the lookup keeps it pointing at the view being searched for, which is
      // what the code after the block reports.
      id = R.id.iv_model;
      ImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.iv_wind;
      ImageView ivWind = ViewBindings.findChildViewById(rootView, id);
      if (ivWind == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tv_wind_model;
      TextView tvWindModel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindModel == null) {
        break missingId;
      }

      // Once this final lookup succeeds, all seven locals are non-null and the constructor can be
      // called.
      id = R.id.tv_wind_state;
      TextView tvWindState = ViewBindings.findChildViewById(rootView, id);
      if (tvWindState == null) {
        break missingId;
      }

      // rootView is cast, not searched, so its own type must be ConstraintLayout or a
      // ClassCastException is thrown.
      return new LayoutAirConditionerStateShowBinding((ConstraintLayout) rootView, ivModel, ivWind,
          tvModel, tvTemperature, tvWind, tvWindModel, tvWindState);
    }
    // Only a break lands here; the resource name of the failing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
