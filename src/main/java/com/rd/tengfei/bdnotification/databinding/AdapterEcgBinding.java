/*
 * Gives typed access to the adapter_ecg layout: a LinearLayout root with a date view and an hr
 * view, both required. The inflate overloads inflate that layout and hand the root to bind. bind
 * resolves the two children by id and fails fast if either is absent, so a binding never exists
 * with a null field.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.text.AutoFitTextView;
import com.rd.tengfei.view.text.TypefaceTextView;

public final class AdapterEcgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoFitTextView date;

  @NonNull
  public final TypefaceTextView hr;

  public AdapterEcgBinding(@NonNull LinearLayout rootView, @NonNull AutoFitTextView date,
      @NonNull TypefaceTextView hr) {
    this.rootView = rootView;
    this.date = date;
    this.hr = hr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEcgBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEcgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_date, then tv_hr; the first one not found breaks out with id still set to it,
    // and only that id is reported.
    missingId: {
      id = R.id.tv_date;
      AutoFitTextView date = (AutoFitTextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_hr;
      TypefaceTextView hr = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (hr == null) {
        break missingId;
      }

      return new AdapterEcgBinding((LinearLayout) rootView, date, hr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
