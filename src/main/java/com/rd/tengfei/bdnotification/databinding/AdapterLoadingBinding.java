/*
 * Binds the adapter_loading layout, whose LinearLayout root holds an update button, two inner
 * LinearLayouts named error and loading, a progress bar and a text view. inflate creates the tree
 * and calls bind. bind fetches the five children by id in a fixed sequence and constructs the
 * binding only when every one was found, so every field is non-null after construction.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class AdapterLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * update, error and loading come from the ids bt_update, lin_error and lin_loading; the field
   * names drop those prefixes.
   */
  @NonNull
  public final Button update;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  public AdapterLoadingBinding(@NonNull LinearLayout rootView, @NonNull Button update,
      @NonNull LinearLayout error, @NonNull LinearLayout loading,
      @NonNull ProgressBar progressBar, @NonNull TextView text) {
    this.rootView = rootView;
    this.update = update;
    this.error = error;
    this.loading = loading;
    this.progressBar = progressBar;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_loading, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so callers that want the view attached must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups share one exit, and the first one that comes back null stops the rest; a
    // layout missing both lin_error and tv_text reports only lin_error.
    missingId: {
      id = R.id.bt_update;
      Button update = (Button) ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.lin_error;
      LinearLayout error = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.lin_loading;
      LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only as the last step, after all children are confirmed
      // present.
      return new AdapterLoadingBinding((LinearLayout) rootView, update, error, loading,
          progressBar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
