/*
 * Binds the activity_bs_calibration_layout layout: a LinearLayoutCompat root with a button, a
 * RecyclerView and a title bar. inflate produces the tree and calls bind on its root. bind looks
 * up bt_calibration, rv_data and title_bar_item in that order, then builds the binding from them.
 * A missing child ends binding with a NullPointerException naming its resource id, so the final
 * fields of a returned binding are never null. The bt_calibration and title_bar_item ids are the
 * same ones the activity_bs_calibration layout uses.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityBsCalibrationLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Button btCalibration;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityBsCalibrationLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btCalibration, @NonNull RecyclerView rvData,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.btCalibration = btCalibration;
    this.rvData = rvData;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBsCalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBsCalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, inflate returns this layout's root rather than parent, which is the
    // view bind must check and cast.
    View root = inflater.inflate(R.layout.activity_bs_calibration_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBsCalibrationLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The order of checks sets which id is reported. If rv_data alone is missing, bt_calibration
    // passes, id becomes rv_data, and that name goes into the exception.
    missingId: {
      id = R.id.bt_calibration;
      Button btCalibration = ViewBindings.findChildViewById(rootView, id);
      if (btCalibration == null) {
        break missingId;
      }

      id = R.id.rv_data;
      // Only the RecyclerView itself is bound; no adapter or layout manager is set here.
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityBsCalibrationLayoutBinding((LinearLayoutCompat) rootView, btCalibration,
          rvData, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
