/*
 * Binds the layout_edit_img_textview layout, whose root is a DragerViewLayout1 and which exposes
 * no child views, so bind only checks for null and casts the root.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rd.baeslibrary.draglayout.DragerViewLayout1;
import com.rd.tengfei.bdnotification.R;

public final class LayoutEditImgTextviewBinding implements ViewBinding {
  @NonNull
  public final DragerViewLayout1 rootView;

  public LayoutEditImgTextviewBinding(@NonNull DragerViewLayout1 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DragerViewLayout1 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditImgTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, since addView is called on it after
   * the inflater builds the root without attaching it.
   */
  @NonNull
  public static LayoutEditImgTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_edit_img_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditImgTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is of any other type.
    return new LayoutEditImgTextviewBinding((DragerViewLayout1) rootView);
  }
}
