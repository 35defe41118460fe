/*
 * Wraps the layout_edit_img_text layout, whose root is itself an AdjustableView2, in a binding
 * whose two fields both point at that root; inflate builds the tree, and bind casts it without any
 * child lookups.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.adjustableview.AdjustableView2;

public final class LayoutEditImgTextBinding implements ViewBinding {
  @NonNull
  public final AdjustableView2 rootView;

  /**
   * The same object as rootView, taken from the same cast in bind.
   */
  @NonNull
  public final AdjustableView2 secondView;

  public LayoutEditImgTextBinding(@NonNull AdjustableView2 rootView,
      @NonNull AdjustableView2 secondView) {
    this.rootView = rootView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public AdjustableView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditImgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_edit_img_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditImgTextBinding bind(@NonNull View rootView) {
    // An explicit null check despite the annotation, so a null argument fails here with the
    // message rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AdjustableView2.
    AdjustableView2 secondView = (AdjustableView2) rootView;

    return new LayoutEditImgTextBinding((AdjustableView2) rootView, secondView);
  }
}
