/*
 * Binds the activity_music1 layout to typed view fields. The inflate overloads build the view tree
 * and pass its root to bind, which looks up six required children by id and hands them, with the
 * root, to the constructor. The root is a ConstraintLayout holding a title bar, a RecyclerView, a
 * music play controller and a no-data group with an image and a text. The binding only keeps
 * references to the views it was given, so its fields stay valid as long as that view tree does.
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
import com.rd.tengfei.view.item.LayoutMusicPlayController;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityMusic1Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LayoutMusicPlayController layoutMusicPlay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvNoData;

  public ActivityMusic1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull ImageView ivNoData,
      @NonNull LayoutMusicPlayController layoutMusicPlay, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.ivNoData = ivNoData;
    this.layoutMusicPlay = layoutMusicPlay;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusic1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and is not attached. The caller
    // must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent only supplies layout params. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_music1, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusic1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id always holds the last id tried, so a break leaves it naming the view that was not found.
    // For example, if cl_no_data is found but iv_no_data is not, id equals R.id.iv_no_data at the
    // break.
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

      id = R.id.layoutMusicPlay;
      LayoutMusicPlayController layoutMusicPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicPlay == null) {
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

      // Reached only after all six lookups returned a view.
      return new ActivityMusic1Binding((ConstraintLayout) rootView, clNoData, ivNoData,
          layoutMusicPlay, recyclerView, titleBarItem, tvNoData);
    }
    // getResourceName turns the int id into its full package:type/entry name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
