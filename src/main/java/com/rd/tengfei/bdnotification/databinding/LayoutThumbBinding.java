/*
 * Wraps the layout_thumb layout, whose ConstraintLayout root has no child views exposed here, in a
 * binding that gives access only to that root. inflate builds the view and bind casts it.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rd.tengfei.bdnotification.R;

public final class LayoutThumbBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutThumbBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThumbBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are this explicit null test, which throws with the
    // message rootView, and the cast below. The cast throws ClassCastException if the root is not
    // a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutThumbBinding((ConstraintLayout) rootView);
  }
}
