/*
 * Binds the activity_bs_calibration layout. A LinearLayoutCompat root holds a button, a
 * ConstraintLayout, an EditText, an ImageView, a title bar and a TextView. inflate creates the
 * tree and passes its root to bind. bind fetches the six children by id in a fixed order and hands
 * them with the root to the constructor, which stores them in final fields. If any of the six is
 * absent, bind throws instead of returning, and the message names the first absent id in check
 * order, so a returned binding holds only non-null views.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityBsCalibrationBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Button btCalibration;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvValue;

  public ActivityBsCalibrationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btCalibration, @NonNull ConstraintLayout clType,
      @NonNull EditText etValue, @NonNull ImageView ivArrow, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btCalibration = btCalibration;
    this.clType = clType;
    this.etValue = etValue;
    this.ivArrow = ivArrow;
    this.titleBarItem = titleBarItem;
    this.tvValue = tvValue;
  }

  /**
   * Covariant override: returns the root as LinearLayoutCompat rather than a plain View.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBsCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to give layout params or to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBsCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root itself. Attaching, when asked for,
    // happens through addView afterwards.
    View root = inflater.inflate(R.layout.activity_bs_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBsCalibrationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Six lookups run in order: bt_calibration, cl_type, et_value, iv_arrow, title_bar_item,
    // tv_value. Each one sets id first. If et_value and tv_value were both missing, control would
    // break at et_value and the message would name it.
    missingId: {
      id = R.id.bt_calibration;
      Button btCalibration = ViewBindings.findChildViewById(rootView, id);
      if (btCalibration == null) {
        break missingId;
      }

      id = R.id.cl_type;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      // Holds the typed value as an EditText, while tv_value below is a TextView; both are bound
      // separately.
      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed. Arguments follow the
      // constructor's parameter order, not the lookup order names alone.
      return new ActivityBsCalibrationBinding((LinearLayoutCompat) rootView, btCalibration, clType,
          etValue, ivArrow, titleBarItem, tvValue);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
