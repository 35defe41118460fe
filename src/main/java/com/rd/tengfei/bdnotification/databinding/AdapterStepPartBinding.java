/*
 * Binds the adapter_step_part layout, a LinearLayout root with calorie and step text views and an
 * AutoFitTextView for the date. Each inflate overload ends in bind, and bind can also be used
 * alone on an existing view. bind resolves the three children by id and throws a
 * NullPointerException naming the first one not found.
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
import com.rd.tengfei.view.text.AutoFitTextView;

public final class AdapterStepPartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * calorie and step come from the ids tv_data_calorie and tv_data_step.
   */
  @NonNull
  public final TextView calorie;

  @NonNull
  public final TextView step;

  @NonNull
  public final AutoFitTextView date;

  public AdapterStepPartBinding(@NonNull LinearLayout rootView, @NonNull TextView calorie,
      @NonNull TextView step, @NonNull AutoFitTextView date) {
    this.rootView = rootView;
    this.calorie = calorie;
    this.step = step;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStepPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStepPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root its container's layout
    // params without adding it yet.
    View root = inflater.inflate(R.layout.adapter_step_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStepPartBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the exit after the block always reports the lookup
    // that failed; for example, a missing tv_date yields the message with tv_date's resource name.
    missingId: {
      id = R.id.tv_data_calorie;
      TextView calorie = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calorie == null) {
        break missingId;
      }

      id = R.id.tv_data_step;
      TextView step = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AutoFitTextView date = (AutoFitTextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      return new AdapterStepPartBinding((LinearLayout) rootView, calorie, step, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, thrown before any binding
    // object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
