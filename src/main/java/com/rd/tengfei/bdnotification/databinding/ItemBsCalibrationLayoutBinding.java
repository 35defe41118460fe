/*
 * Builds typed references to the views of the item_bs_calibration_layout layout, whose root is a
 * ConstraintLayout holding a content container, a symbol image and two texts (type, value). Both
 * inflate overloads inflate the tree and hand its root to bind. bind checks the four children in
 * declaration order and throws on the first one missing, naming it by resource name.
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

public final class ItemBsCalibrationLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivSymbol;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValue;

  public ItemBsCalibrationLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivSymbol, @NonNull TextView tvType,
      @NonNull TextView tvValue) {
    this.root = root;
    this.clContent = clContent;
    this.ivSymbol = ivSymbol;
    this.tvType = tvType;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBsCalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBsCalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to inflate. The view is added to parent below
    // instead, so a true flag with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_bs_calibration_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBsCalibrationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated before every lookup. That way the code after the labelled block knows which
      // child failed.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // four children were found.
      return new ItemBsCalibrationLayoutBinding((ConstraintLayout) rootView, clContent, ivSymbol,
          tvType, tvValue);
    }
    // If cl_content and tv_value are both missing, the first check breaks, and the message names
    // cl_content only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
