/*
 * Inflates the item_world_clock_add layout and exposes its root, an ImageView and two TextViews as
 * final fields, with cl being the root layout itself. inflate hands the new tree to bind, which
 * casts the root, looks up the three child views by id, and either builds the holder or throws
 * with the name of the first id not found.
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

public final class ItemWorldClockAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set by bind to the root, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvZone;

  public ItemWorldClockAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ImageView ivBtn, @NonNull TextView tvCity,
      @NonNull TextView tvZone) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivBtn = ivBtn;
    this.tvCity = tvCity;
    this.tvZone = tvZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldClockAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldClockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards by addView, not by the inflater, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_world_clock_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldClockAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast comes first, so a root of another type throws ClassCastException before any view
      // lookup is tried.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.iv_btn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_zone;
      TextView tvZone = ViewBindings.findChildViewById(rootView, id);
      if (tvZone == null) {
        break missingId;
      }

      // Casting rootView again yields the same object as cl, so both fields refer to one layout.
      return new ItemWorldClockAddBinding((ConstraintLayout) rootView, cl, ivBtn, tvCity, tvZone);
    }
    // Reached only via a break, when id is the first of iv_btn, tv_city, tv_zone that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
