/*
 * Holds a typed reference to the single required child of the fragment_edit_img_graffiti layout, a
 * LayoutEditImgGraffiti inside a NestedScrollView root. inflate builds the tree, may add it to a
 * parent, and calls bind. bind finds the child by id or throws a NullPointerException that names
 * the missing id, so a returned binding always has both fields set.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.watchdial.view.LayoutEditImgGraffiti;

public final class FragmentEditImgGraffitiBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LayoutEditImgGraffiti layoutEditImgGraffiti;

  public FragmentEditImgGraffitiBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutEditImgGraffiti layoutEditImgGraffiti) {
    this.rootView = rootView;
    this.layoutEditImgGraffiti = layoutEditImgGraffiti;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditImgGraffitiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditImgGraffitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so bind receives the layout
    // root and not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_img_graffiti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditImgGraffitiBinding bind(@NonNull View rootView) {
    // The id is stored first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path below, skipping the constructor.
    missingId: {
      id = R.id.layoutEditImgGraffiti;
      LayoutEditImgGraffiti layoutEditImgGraffiti = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditImgGraffiti == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, otherwise ClassCastException
      // is thrown.
      return new FragmentEditImgGraffitiBinding((NestedScrollView) rootView, layoutEditImgGraffiti);
    }
    // getResourceName gives the package:id/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
