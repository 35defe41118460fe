/*
 * Gives typed access to the four child views of the activity_camera layout under a LinearLayout
 * root. The inflate overloads create the tree and pass it to bind, which resolves camera, iv_back,
 * iv_facing and iv_take_photo in that order and builds the binding only if none is missing.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.android.cameraview.RDCameraView;
import com.rd.tengfei.bdnotification.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RDCameraView camera;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFacing;

  @NonNull
  public final ImageView ivTakePhoto;

  public ActivityCameraBinding(@NonNull LinearLayout rootView, @NonNull RDCameraView camera,
      @NonNull ImageView ivBack, @NonNull ImageView ivFacing, @NonNull ImageView ivTakePhoto) {
    this.rootView = rootView;
    this.camera = camera;
    this.ivBack = ivBack;
    this.ivFacing = ivFacing;
    this.ivTakePhoto = ivTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot stays false and the view is added
    // by hand below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path with id still set to the lookup that returned null.
    missingId: {
      id = R.id.camera;
      // The view found under this id is cast to RDCameraView on assignment, so a different class
      // under the same id raises ClassCastException rather than the missing-view error.
      RDCameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_facing;
      ImageView ivFacing = ViewBindings.findChildViewById(rootView, id);
      if (ivFacing == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the bound root to be a
      // LinearLayout.
      return new ActivityCameraBinding((LinearLayout) rootView, camera, ivBack, ivFacing,
          ivTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
