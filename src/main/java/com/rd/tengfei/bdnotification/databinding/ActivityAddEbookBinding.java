/*
 * Holds typed references to the views of the activity_add_ebook layout: a ConstraintLayout root, a
 * second ConstraintLayout, an ImageView, a LayoutAddDelete, a RecyclerView, a title bar and a
 * TextView. inflate loads the layout and passes its root to bind. bind resolves the six children
 * by id in order and returns an instance only when all are found; otherwise it throws with the
 * first missing resource name. Its fields and lookup order match ActivityAddPhotoBinding, which
 * differs only in the layout it inflates.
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

public final class ActivityAddEbookBinding implements ViewBinding {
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
   * Only assigns fields. The non-null guarantee on each one comes from the checks in bind, not
   * from this constructor.
   */
  public ActivityAddEbookBinding(@NonNull ConstraintLayout rootView,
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
   * Without a parent, the root is left detached and its layout_ attributes produce no layout
   * params.
   */
  @NonNull
  public static ActivityAddEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate hands back the new root for bind. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEbookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Once a lookup is null, the later lookups never run. If recyclerView is absent,
    // title_bar_item and tv_no_data are not searched, and the message names recyclerView.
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

      // Reached only when all six children were found. The cast throws ClassCastException unless
      // the root view is a ConstraintLayout.
      return new ActivityAddEbookBinding((ConstraintLayout) rootView, clNoData, ivNoData,
          layoutAddDelete, recyclerView, titleBarItem, tvNoData);
    }
    // id still holds the failed lookup's id; getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
