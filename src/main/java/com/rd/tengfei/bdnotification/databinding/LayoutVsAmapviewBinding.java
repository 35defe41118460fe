/*
 * Binds the layout_vs_amapview layout, a RelativeLayout root holding one ViewStub, to typed
 * fields. inflate builds the tree and calls bind. bind requires the stub to be present under the
 * root and otherwise throws a NullPointerException naming its ID.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutVsAmapviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the ViewStub itself, not the view it will inflate. Once ViewStub.inflate() replaces the
   * stub in the hierarchy, this field still points at the detached stub, and calling inflate on it
   * again throws IllegalStateException.
   */
  @NonNull
  public final ViewStub vsAmapview;

  public LayoutVsAmapviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub vsAmapview) {
    this.rootView = rootView;
    this.vsAmapview = vsAmapview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVsAmapviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVsAmapviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vs_amapview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVsAmapviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vs_amapview;
      ViewStub vsAmapview = ViewBindings.findChildViewById(rootView, id);
      if (vsAmapview == null) {
        break missingId;
      }

      return new LayoutVsAmapviewBinding((RelativeLayout) rootView, vsAmapview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
