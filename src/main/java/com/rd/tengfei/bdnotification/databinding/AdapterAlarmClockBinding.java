/*
 * Connects the alarm-clock adapter layout to typed fields. inflate loads adapter_alarm_clock and
 * optionally adds it to a parent, and bind resolves seven required views under a LinearLayout
 * root, including a SlideLayout from com.rd.rdutils.view and a framework Switch, before building
 * the instance. Lookups stop at the first absent id and throw a NullPointerException naming it, so
 * every field of a returned binding refers to a view of that one inflated layout.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.rdutils.view.SlideLayout;
import com.rd.tengfei.bdnotification.R;

/**
 * Unlike the activity bindings in this package, the root here is a LinearLayout, and getRoot
 * returns it with that type.
 */
public final class AdapterAlarmClockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linDel;

  @NonNull
  public final LinearLayout linItem;

  @NonNull
  public final SlideLayout slideLayout;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final TextView tvPm;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeeks;

  public AdapterAlarmClockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linDel,
      @NonNull LinearLayout linItem, @NonNull SlideLayout slideLayout, @NonNull Switch switch1,
      @NonNull TextView tvPm, @NonNull TextView tvTime, @NonNull TextView tvWeeks) {
    this.rootView = rootView;
    this.linDel = linDel;
    this.linItem = linItem;
    this.slideLayout = slideLayout;
    this.switch1 = switch1;
    this.tvPm = tvPm;
    this.tvTime = tvTime;
    this.tvWeeks = tvWeeks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater uses it to build layout params for the root while
    // attachment stays with the explicit addView; attachToParent true requires that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.adapter_alarm_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAlarmClockBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Order is lin_del, lin_item, slideLayout, switch1, tv_pm, tv_time, tv_weeks; the first null
    // in this sequence decides the reported id. Example: a missing tv_pm leaves id at R.id.tv_pm
    // and skips the last two lookups.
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
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tv_pm;
      TextView tvPm = ViewBindings.findChildViewById(rootView, id);
      if (tvPm == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weeks;
      TextView tvWeeks = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeks == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even when all
      // seven views were found.
      return new AdapterAlarmClockBinding((LinearLayout) rootView, linDel, linItem, slideLayout,
          switch1, tvPm, tvTime, tvWeeks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
