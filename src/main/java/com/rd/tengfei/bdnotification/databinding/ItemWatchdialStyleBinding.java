/*
 * Inflates the item_watchdial_style layout and exposes its views as final fields, where cl is the
 * root layout itself and not a separate child. inflate passes the new tree to bind, which casts
 * the root, looks up three views by id beneath it, and either builds the holder or throws naming
 * the first missing id. The NiceImageView field is declared with that type, and the lookup result
 * is assigned to it directly.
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
import com.rd.tengfei.view.NiceImageView;

public final class ItemWatchdialStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView once built by bind.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final NiceImageView imageView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView textView;

  public ItemWatchdialStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull NiceImageView imageView, @NonNull ImageView ivSelect,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.cl = cl;
    this.imageView = imageView;
    this.ivSelect = ivSelect;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchdialStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchdialStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. If attachToParent is true, addView below attaches the
    // root and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_watchdial_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchdialStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing view could be reported.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.imageView;
      NiceImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Passing cl twice makes rootView and cl the same reference.
      return new ItemWatchdialStyleBinding(cl, cl, imageView, ivSelect, textView);
    }
    // Reached only after a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
