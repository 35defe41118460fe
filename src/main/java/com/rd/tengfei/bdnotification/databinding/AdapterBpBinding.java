/*
 * Wraps the adapter_bp layout in a ViewBinding that holds its LinearLayout root and three required
 * child views as final fields. Callers can inflate the layout through either inflate overload,
 * both of which end in bind, or call bind on a view they already have. bind looks up each child by
 * id in a fixed order and builds the binding only once every lookup succeeds.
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

public final class AdapterBpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dataHp;

  @NonNull
  public final TextView dataLp;

  @NonNull
  public final AutoFitTextView date;

  public AdapterBpBinding(@NonNull LinearLayout rootView, @NonNull TextView dataHp,
      @NonNull TextView dataLp, @NonNull AutoFitTextView date) {
    this.rootView = rootView;
    this.dataHp = dataHp;
    this.dataLp = dataLp;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the inflater uses parent only to build the root's
    // layout params; the attach is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBpBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the exact view that was
    // missing; for example, if tv_data_lp is absent, the message carries its resource name and not
    // tv_data_hp's.
    int id;
    missingId: {
      id = R.id.tv_data_hp;
      TextView dataHp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dataHp == null) {
        break missingId;
      }

      id = R.id.tv_data_lp;
      TextView dataLp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dataLp == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AutoFitTextView date = (AutoFitTextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AdapterBpBinding((LinearLayout) rootView, dataHp, dataLp, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
