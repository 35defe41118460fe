/*
 * Exposes the adapter_heart_rate layout as a ViewBinding over a LinearLayout root and three
 * required children: data, date and text. inflate builds the view tree and passes its root to
 * bind. bind is also the entry point for a view inflated elsewhere, and it either returns a
 * complete binding or throws.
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

public final class AdapterHeartRateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView data;

  @NonNull
  public final AutoFitTextView date;

  @NonNull
  public final TextView text;

  public AdapterHeartRateBinding(@NonNull LinearLayout rootView, @NonNull TextView data,
      @NonNull AutoFitTextView date, @NonNull TextView text) {
    this.rootView = rootView;
    this.data = data;
    this.date = date;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater read the root's layout_ attributes against that container,
    // even though attaching waits until the addView below.
    View root = inflater.inflate(R.layout.adapter_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHeartRateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure exit: each null lookup breaks to the code after
    // it, which turns the last recorded id into a readable resource name.
    missingId: {
      id = R.id.tv_data;
      TextView data = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AutoFitTextView date = (AutoFitTextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AdapterHeartRateBinding((LinearLayout) rootView, data, date, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing tv_text, for example, the exception text is "Missing required view with ID: "
    // followed by that id's full package-qualified resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
