/*
 * Binds the dialog_photo_qr_code layout. It uses the same three child ids as DialogPhotoBinding
 * (lin_camera, lin_cancel, lin_photo) but inflates a different layout resource. inflate creates
 * the views and delegates to bind, which checks each child in order and either builds the binding
 * or throws a NullPointerException naming the missing id. The root and children stay fixed for the
 * object's lifetime.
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

public final class DialogPhotoQrCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cameraLayout;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final LinearLayout photoLayout;

  public DialogPhotoQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cameraLayout, @NonNull LinearLayout cancelLayout,
      @NonNull LinearLayout photoLayout) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.cancelLayout = cancelLayout;
    this.photoLayout = photoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attach false: the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater here. Only the explicit addView below attaches
    // it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_photo_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so the throw after the block can name the lookup
    // that failed. For example, a layout missing lin_cancel reports lin_cancel even though
    // lin_camera was found.
    missingId: {
      id = R.id.lin_camera;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.lin_cancel;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.lin_photo;
      LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root is another
      // view type.
      return new DialogPhotoQrCodeBinding((LinearLayout) rootView, cameraLayout, cancelLayout,
          photoLayout);
    }
    // The resource name, not the bare integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
