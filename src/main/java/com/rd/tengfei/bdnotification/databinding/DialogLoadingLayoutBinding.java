/*
 * Gives typed access to the dialog_loading_layout views: three LinearLayouts named for failed,
 * loading and succeeded states, a ChLoadingView and two TextViews, under a LinearLayout root.
 * inflate builds the tree and passes the root to bind. bind resolves all six child ids in order
 * and constructs the binding; if any one is missing, it throws and names the first missing id
 * instead. The three LinearLayouts are separate fields, and the binding does not switch between
 * them.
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
import com.rd.tengfei.view.ChLoadingView;

public final class DialogLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFailed;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llSucceeded;

  @NonNull
  public final ChLoadingView loadingView;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvText;

  /**
   * The three LinearLayout arguments share a type, so swapping them still compiles; their order
   * must match the field order and the call at the end of bind.
   */
  public DialogLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFailed, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llSucceeded, @NonNull ChLoadingView loadingView,
      @NonNull TextView tvSure, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llFailed = llFailed;
    this.llLoading = llLoading;
    this.llSucceeded = llSucceeded;
    this.loadingView = loadingView;
    this.tvSure = tvSure;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand means it is added once at
    // most; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the view that was not found; the
    // lookups after it are skipped.
    missingId: {
      id = R.id.ll_failed;
      LinearLayout llFailed = ViewBindings.findChildViewById(rootView, id);
      if (llFailed == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_succeeded;
      LinearLayout llSucceeded = ViewBindings.findChildViewById(rootView, id);
      if (llSucceeded == null) {
        break missingId;
      }

      // ChLoadingView is found with the same generic lookup, so a view with this id but an
      // incompatible type fails when its result is assigned, not with a null.
      id = R.id.loadingView;
      ChLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new DialogLoadingLayoutBinding((LinearLayout) rootView, llFailed, llLoading, llSucceeded,
          loadingView, tvSure, tvText);
    }
    // Example: if all three LinearLayouts are found but loadingView is not, the message ends with
    // a name like package:id/loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
