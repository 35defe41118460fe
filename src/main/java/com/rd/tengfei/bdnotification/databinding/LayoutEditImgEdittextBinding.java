/*
 * Binds layout_edit_img_edittext, whose RelativeLayout root holds a single RotateEditText at id
 * editText. inflate builds the tree and bind either returns the binding or, if that one view is
 * absent, throws a NullPointerException naming editText.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.adjustableview.RotateEditText;

public final class LayoutEditImgEdittextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RotateEditText editText;

  /**
   * Stores both references without null checks; only bind guarantees they are set.
   */
  public LayoutEditImgEdittextBinding(@NonNull RelativeLayout rootView,
      @NonNull RotateEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditImgEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditImgEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root. Attaching when asked
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_img_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditImgEdittextBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its id.
    int id;
    missingId: {
      // This is the only lookup, so any missing-view failure in bind comes from this id.
      id = R.id.editText;
      RotateEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout makes this cast throw ClassCastException,
      // even though editText was found.
      return new LayoutEditImgEdittextBinding((RelativeLayout) rootView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
