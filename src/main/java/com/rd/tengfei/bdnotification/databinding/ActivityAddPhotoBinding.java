/*
 * Holds typed references to the views of the activity_add_photo layout: a ConstraintLayout root, a
 * second ConstraintLayout, an ImageView, a LayoutAddDelete, a RecyclerView, a title bar and a
 * TextView. Either inflate overload loads the layout and passes the root to bind. bind checks the
 * six children by id in a fixed order and builds the instance only if none is null; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.ebook.LayoutAddDelete;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityAddPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LayoutAddDelete layoutAddDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvNoData;

  /**
   * Stores the views as given. Only bind ensures they were all found before this runs.
   */
  public ActivityAddPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull ImageView ivNoData,
      @NonNull LayoutAddDelete layoutAddDelete, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.ivNoData = ivNoData;
    this.layoutAddDelete = layoutAddDelete;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is returned unattached and without parent-derived layout params.
   */
  @NonNull
  public static ActivityAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, while attach is false so the call returns the
    // inflated root. The manual addView then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run in field order from cl_no_data to tv_no_data. With iv_no_data and tv_no_data
    // both missing, the break at iv_no_data fires first and only that id is reported.
    missingId: {
      id = R.id.cl_no_data;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.layoutAddDelete;
      LayoutAddDelete layoutAddDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddDelete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast, or ClassCastException is thrown.
      return new ActivityAddPhotoBinding((ConstraintLayout) rootView, clNoData, ivNoData,
          layoutAddDelete, recyclerView, titleBarItem, tvNoData);
    }
    // Turns the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
