/*
 * Holds typed references to the item_main_home_femalehealth layout: a LinearLayout root, a nested
 * LinearLayout and five TextViews. The inflate overloads create the view tree from that layout and
 * pass its root to bind, which looks up the six children in a fixed order and builds the binding
 * only if every one is present. The first ID that is not found is reported by name in a
 * NullPointerException.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemMainHomeFemalehealthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout found by the ll_female_health ID beneath the root, distinct from rootView
   * itself.
   */
  @NonNull
  public final LinearLayout llFemaleHealth;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvOrdinal1;

  @NonNull
  public final TextView tvOrdinal2;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Stores the views as given; bind is the path that ensures none is null.
   */
  public ItemMainHomeFemalehealthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFemaleHealth, @NonNull TextView tvDays, @NonNull TextView tvEndDate,
      @NonNull TextView tvOrdinal1, @NonNull TextView tvOrdinal2, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.llFemaleHealth = llFemaleHealth;
    this.tvDays = tvDays;
    this.tvEndDate = tvEndDate;
    this.tvOrdinal1 = tvOrdinal1;
    this.tvOrdinal2 = tvOrdinal2;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeFemalehealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeFemalehealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the optional addView below is the only place the root
    // joins parent.
    View root = inflater.inflate(R.layout.item_main_home_femalehealth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeFemalehealthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_female_health;
      LinearLayout llFemaleHealth = ViewBindings.findChildViewById(rootView, id);
      if (llFemaleHealth == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_ordinal1;
      TextView tvOrdinal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdinal1 == null) {
        break missingId;
      }

      id = R.id.tv_ordinal2;
      TextView tvOrdinal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdinal2 == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // All six lookups have succeeded here; the cast still throws ClassCastException when the
      // layout's root is not a LinearLayout.
      return new ItemMainHomeFemalehealthBinding((LinearLayout) rootView, llFemaleHealth, tvDays,
          tvEndDate, tvOrdinal1, tvOrdinal2, tvStartDate);
    }
    // Order decides the message: if tv_ordinal2 and tv_start_date are both missing, the checks
    // stop at tv_ordinal2, so its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
