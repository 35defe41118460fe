/*
 * Builds typed references to the views of the item_apn layout: a ConstraintLayout root with a name
 * container, three images (delete, edit, select) and two texts (carrier, name). Each inflate
 * overload creates the tree and calls bind. bind checks six children in a fixed order and throws
 * on the first one missing. The root is exposed twice: root and rootAlias both refer to the single
 * view given to bind.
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

public final class ItemApnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final ConstraintLayout clApnName;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvCarrier;

  @NonNull
  public final TextView tvName;

  /**
   * The parameter rootView goes into the field root. rootAlias is a separate argument, which bind
   * fills with the same view, so the two fields point to one object.
   */
  public ItemApnBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootAlias,
      @NonNull ConstraintLayout clApnName, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull ImageView ivSelect, @NonNull TextView tvCarrier, @NonNull TextView tvName) {
    this.root = rootView;
    this.rootAlias = rootAlias;
    this.clApnName = clApnName;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivSelect = ivSelect;
    this.tvCarrier = tvCarrier;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemApnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against parent only for its layout parameters and is never attached
    // here. With attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_apn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore throws a
      // ClassCastException, even when all six children exist.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      // Lookups run in field order, and id is reassigned before each one. If both cl_apn_name and
      // tv_name are missing, the break happens here, and only cl_apn_name is reported.
      id = R.id.cl_apn_name;
      ConstraintLayout clApnName = ViewBindings.findChildViewById(rootView, id);
      if (clApnName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_carrier;
      TextView tvCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrier == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, giving the same object that was stored
      // in rootAlias.
      return new ItemApnBinding((ConstraintLayout) rootView, rootAlias, clApnName, ivDelete, ivEdit,
          ivSelect, tvCarrier, tvName);
    }
    // id still holds the first failed lookup, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
