/*
 * Binds an inflated layout with a ConstraintLayout root to five typed child references: a
 * RecyclerView and four TextViews. Control flows from inflate to bind, which resolves each ID in
 * order and either returns a fully populated instance or throws for the first absent one. Nothing
 * is mutable after construction.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutAiWatchdialStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewStyle;

  @NonNull
  public final TextView tvGenerateWatchdial;

  @NonNull
  public final TextView tvLineLeft;

  @NonNull
  public final TextView tvLineRight;

  @NonNull
  public final TextView tvStyleSelect;

  /**
   * The parameter order matches the fields; bind passes the views in this same order.
   */
  public LayoutAiWatchdialStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewStyle, @NonNull TextView tvGenerateWatchdial,
      @NonNull TextView tvLineLeft, @NonNull TextView tvLineRight,
      @NonNull TextView tvStyleSelect) {
    this.rootView = rootView;
    this.recyclerViewStyle = recyclerViewStyle;
    this.tvGenerateWatchdial = tvGenerateWatchdial;
    this.tvLineLeft = tvLineLeft;
    this.tvLineRight = tvLineRight;
    this.tvStyleSelect = tvStyleSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiWatchdialStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiWatchdialStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root proper layout parameters
    // while keeping it as the returned view.
    View root = inflater.inflate(R.layout.layout_ai_watchdial_style, parent, false);
    if (attachToParent) {
      // Attaching is left to this explicit addView, so the binding always wraps the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiWatchdialStyleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first null, so a layout missing both
      // tv_line_left and tv_style_select reports tv_line_left.
      id = R.id.recyclerView_style;
      RecyclerView recyclerViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStyle == null) {
        break missingId;
      }

      id = R.id.tv_generate_watchdial;
      TextView tvGenerateWatchdial = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateWatchdial == null) {
        break missingId;
      }

      id = R.id.tv_line_left;
      TextView tvLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLineLeft == null) {
        break missingId;
      }

      id = R.id.tv_line_right;
      TextView tvLineRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLineRight == null) {
        break missingId;
      }

      id = R.id.tv_style_select;
      // This is the last lookup; once it passes, every local is known to be non-null, which meets
      // the constructor's non-null parameters.
      TextView tvStyleSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleSelect == null) {
        break missingId;
      }

      // The unchecked cast of rootView means a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the message below.
      return new LayoutAiWatchdialStyleBinding((ConstraintLayout) rootView, recyclerViewStyle,
          tvGenerateWatchdial, tvLineLeft, tvLineRight, tvStyleSelect);
    }
    // The numeric ID is converted to a readable resource name so the NullPointerException says
    // which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
