/*
 * Holds typed references for the fragment_edit_img_text layout: a NestedScrollView root that
 * contains a LayoutEditImgTextcolor and a RecyclerView. inflate builds the tree, may add it to a
 * parent, and passes the root to bind. bind looks up each child by id in order. The first missing
 * child makes bind throw a NullPointerException that names it, so a returned binding always has
 * every field set.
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
import com.rd.tengfei.ui.watchdial.view.LayoutEditImgTextcolor;

public final class FragmentEditImgTextBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LayoutEditImgTextcolor layoutEditImgTextcolor;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentEditImgTextBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutEditImgTextcolor layoutEditImgTextcolor, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutEditImgTextcolor = layoutEditImgTextcolor;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditImgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand afterwards, so bind always receives the layout's
    // own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_img_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditImgTextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id set to the missing view's id.
    missingId: {
      id = R.id.layoutEditImgTextcolor;
      LayoutEditImgTextcolor layoutEditImgTextcolor = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditImgTextcolor == null) {
        break missingId;
      }

      // The search is limited to this layout's tree, so a view with the same id in another layout
      // does not affect it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other type throws ClassCastException here.
      return new FragmentEditImgTextBinding((NestedScrollView) rootView, layoutEditImgTextcolor,
          recyclerView);
    }
    // For example, a missing layoutEditImgTextcolor produces a message ending with
    // id/layoutEditImgTextcolor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
