/*
 * Wraps the home_motion_item layout in typed, non-null references to its root RelativeLayout, two
 * image views, one LinearLayout and three text views. Both inflate methods end in bind, and an
 * existing view can also be bound directly. bind looks up the six children by id in a fixed order
 * and only builds the binding when every one is found. If any is missing it throws a
 * NullPointerException naming the first absent id. The final fields are set once, so the binding
 * always refers to the views it was built with.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

/**
 * A view binding representing an XML layout file.
 */
public final class HomeMotionItemBinding implements ViewBinding {
  /**
   * getRoot returns this object; bind casts the root to RelativeLayout, so the layout must have
   * that root type or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivIamge;

  @NonNull
  public final LinearLayout lrRun;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvRunEnd;

  @NonNull
  public final TextView tvTime;

  /**
   * Keeps the arguments as given with no checks; bind supplies only views it has found.
   */
  public HomeMotionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivIamge, @NonNull LinearLayout lrRun, @NonNull TextView tvDistance,
      @NonNull TextView tvRunEnd, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivIamge = ivIamge;
    this.lrRun = lrRun;
    this.tvDistance = tvDistance;
    this.tvRunEnd = tvRunEnd;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the item root; when attaching is requested, the
    // addView below does it before binding.
    View root = inflater.inflate(R.layout.home_motion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMotionItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // id is assigned before each lookup, so a break leaves it on the failing view; if lr_run and
    // tv_time are both missing, lr_run is named because it comes earlier in this sequence.
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_iamge;
      ImageView ivIamge = ViewBindings.findChildViewById(rootView, id);
      if (ivIamge == null) {
        break missingId;
      }

      id = R.id.lr_run;
      LinearLayout lrRun = ViewBindings.findChildViewById(rootView, id);
      if (lrRun == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_run_end;
      TextView tvRunEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRunEnd == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new HomeMotionItemBinding((RelativeLayout) rootView, ivDevice, ivIamge, lrRun,
          tvDistance, tvRunEnd, tvTime);
    }
    // Converts the failing id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
