/*
 * Holds typed references for the fragment_edit_img_backgroud layout: a NestedScrollView root that
 * contains a LayoutColorSaturation and a RecyclerView. inflate builds the tree, may add it to a
 * parent, and passes the root to bind. bind looks up both children by id in a fixed order. The
 * first missing child makes bind throw a NullPointerException that names that id, so no binding is
 * created.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.LayoutColorSaturation;

public final class FragmentEditImgBackgroudBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LayoutColorSaturation layoutColorSaturation;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentEditImgBackgroudBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutColorSaturation layoutColorSaturation, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutColorSaturation = layoutColorSaturation;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditImgBackgroudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditImgBackgroudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, with the parent used only for layout params, and attaches afterwards,
    // so bind always gets the layout's own root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_edit_img_backgroud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditImgBackgroudBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id set to the missing view's id.
    missingId: {
      id = R.id.layoutColorSaturation;
      LayoutColorSaturation layoutColorSaturation = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorSaturation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other type throws ClassCastException here.
      return new FragmentEditImgBackgroudBinding((NestedScrollView) rootView, layoutColorSaturation,
          recyclerView);
    }
    // For example, if recyclerView is absent, the message ends with the resource name for
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
