/*
 * Inflates the item_world_clock_added layout and holds its root plus five views found under it as
 * final fields. Here cl is a separate view looked up by id, not the root. inflate builds the tree
 * and passes it to bind, which looks up cl, cl_delete, slideLayout, tv_city and tv_time in that
 * order and either constructs the holder or throws naming the first id it could not find.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.rdutils.view.SlideLayout;
import com.rd.tengfei.bdnotification.R;

public final class ItemWorldClockAddedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final SlideLayout slideLayout;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTime;

  public ItemWorldClockAddedBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout clDelete, @NonNull SlideLayout slideLayout,
      @NonNull TextView tvCity, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cl = cl;
    this.clDelete = clDelete;
    this.slideLayout = slideLayout;
    this.tvCity = tvCity;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldClockAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldClockAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. A true attachToParent attaches through addView and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_world_clock_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldClockAddedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants and does not match the root itself,
      // so cl has to be a view inside the layout.
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      // SlideLayout is the declared type of the result, and the lookup result is assigned to it
      // with no further check than the null test.
      id = R.id.slideLayout;
      SlideLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type fails here with
      // ClassCastException after all five views were found.
      return new ItemWorldClockAddedBinding((ConstraintLayout) rootView, cl, clDelete, slideLayout,
          tvCity, tvTime);
    }
    // id holds whichever lookup returned null first. For example, if slideLayout is absent, the
    // message names slideLayout and tv_city is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
