/*
 * Holds the root of the dialog_photo layout and its three LinearLayout children, found by the ids
 * lin_camera, lin_cancel and lin_photo. inflate creates the view tree and always passes it through
 * bind. bind resolves the children in that order and fails fast with a NullPointerException naming
 * the first one that is absent. getRoot returns the same root that the three fields were found
 * under.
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

public final class DialogPhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cameraLayout;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final LinearLayout photoLayout;

  public DialogPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cameraLayout,
      @NonNull LinearLayout cancelLayout, @NonNull LinearLayout photoLayout) {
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
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, which yields a detached root without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise the addView call on the next
    // lines dereferences it.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block skips the return, so control reaches the throw only when a lookup
    // came back null.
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

      // The root must itself be a LinearLayout for this cast to succeed.
      return new DialogPhotoBinding((LinearLayout) rootView, cameraLayout, cancelLayout,
          photoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
