/*
 * Binds the layout_editimg_text_imageview layout, whose ConstraintLayout root holds one required
 * ImageView with the id imageView. bind casts the root, looks up that child, and builds a binding
 * whose rootView and secondRootView are the same object.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutEditimgTextImageviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; both come from the single cast in bind.
   */
  @NonNull
  public final ConstraintLayout secondRootView;

  @NonNull
  public final ImageView imageView;

  public LayoutEditimgTextImageviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout secondRootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.secondRootView = secondRootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditimgTextImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditimgTextImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_editimg_text_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditimgTextImageviewBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root of another type fails with ClassCastException
    // even if the child is present.
    ConstraintLayout secondRootView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast root is passed twice, filling both root fields.
      return new LayoutEditimgTextImageviewBinding(secondRootView, secondRootView,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when imageView was not found; the message carries its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
