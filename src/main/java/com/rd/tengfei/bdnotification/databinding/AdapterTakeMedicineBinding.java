/*
 * Holds typed references to the views of the adapter_take_medicine layout, so callers reach them
 * through fields instead of repeated id lookups. Either inflate method builds the layout and hands
 * its root to bind. bind resolves all eight child views in a fixed order, then either returns a
 * filled binding or throws naming the first id it could not find. The root must be a
 * ConstraintLayout because bind casts it.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.rdutils.view.SlideLayout;
import com.rd.tengfei.bdnotification.R;

public final class AdapterTakeMedicineBinding implements ViewBinding {
  /**
   * The layout root that bind received; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linDel;

  @NonNull
  public final LinearLayout linItem;

  @NonNull
  public final SlideLayout slideLayout;

  @NonNull
  public final ImageView switch1;

  @NonNull
  public final TextView tvPm;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public AdapterTakeMedicineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linDel, @NonNull LinearLayout linItem,
      @NonNull SlideLayout slideLayout, @NonNull ImageView switch1, @NonNull TextView tvPm,
      @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linDel = linDel;
    this.linItem = linItem;
    this.slideLayout = slideLayout;
    this.switch1 = switch1;
    this.tvPm = tvPm;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTakeMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTakeMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but never attaching here lets the inflater build layout params for that
    // parent's type; attaching happens below instead, so attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.adapter_take_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTakeMedicineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the failed one; with
    // lin_del and tv_pm both absent, the message names lin_del because it is checked first.
    missingId: {
      id = R.id.lin_del;
      LinearLayout linDel = ViewBindings.findChildViewById(rootView, id);
      if (linDel == null) {
        break missingId;
      }

      id = R.id.lin_item;
      LinearLayout linItem = ViewBindings.findChildViewById(rootView, id);
      if (linItem == null) {
        break missingId;
      }

      id = R.id.slideLayout;
      SlideLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.switch1;
      ImageView switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tv_pm;
      TextView tvPm = ViewBindings.findChildViewById(rootView, id);
      if (tvPm == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the supplied root is not a ConstraintLayout.
      return new AdapterTakeMedicineBinding((ConstraintLayout) rootView, linDel, linItem,
          slideLayout, switch1, tvPm, tvState, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
