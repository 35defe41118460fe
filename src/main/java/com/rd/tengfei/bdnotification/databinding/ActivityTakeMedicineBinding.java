/*
 * Wraps the take-medicine screen's layout with typed references to its ConstraintLayout root and
 * seven children: a CardView, a ConstraintLayout, an ImageView, a LayoutTextSwitch, a
 * RecyclerView, a title bar and a TextView. inflate builds the tree from activity_take_medicine
 * and passes it to bind. bind looks up every child in a fixed order and constructs the binding
 * only when all are present; otherwise it throws, naming the first absent id.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.LayoutTextSwitch;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityTakeMedicineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  /**
   * clAdd has the same type as the root but is found by its own id beneath it, so it is a
   * separate, nested view.
   */
  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LayoutTextSwitch menuItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvAdd;

  public ActivityTakeMedicineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardview, @NonNull ConstraintLayout clAdd, @NonNull ImageView ivAdd,
      @NonNull LayoutTextSwitch menuItem, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.clAdd = clAdd;
    this.ivAdd = ivAdd;
    this.menuItem = menuItem;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters for the root at this point. It is attached to
    // the parent below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_take_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeMedicineBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // For example, with only tv_add missing, the six earlier lookups succeed, and the break after
    // the seventh leaves id as R.id.tv_add.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cl_add;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.menu_item;
      LayoutTextSwitch menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ActivityTakeMedicineBinding((ConstraintLayout) rootView, cardview, clAdd, ivAdd,
          menuItem, recyclerView, titleBarItem, tvAdd);
    }
    // The numeric id is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
