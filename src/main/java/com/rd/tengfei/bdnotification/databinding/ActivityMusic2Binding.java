/*
 * Binds the activity_music2 layout to typed view fields, following the same path as the other
 * bindings here: inflate builds the tree and passes its root to bind, which finds six required
 * children by id and passes them to the constructor. The layout matches the first music layout
 * except that its list is a SwipeMenuRecyclerView. It is found under the same id, recyclerView,
 * but stored in the field swipeRecyclerView. Apart from these view references, no state is held.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.baeslibrary.swipe.SwipeMenuRecyclerView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.LayoutMusicPlayController;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityMusic2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LayoutMusicPlayController layoutMusicPlay;

  /**
   * Looked up with R.id.recyclerView. If the view with that id in the layout is not a
   * SwipeMenuRecyclerView, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwipeMenuRecyclerView swipeRecyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvNoData;

  public ActivityMusic2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull ImageView ivNoData,
      @NonNull LayoutMusicPlayController layoutMusicPlay,
      @NonNull SwipeMenuRecyclerView swipeRecyclerView, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.ivNoData = ivNoData;
    this.layoutMusicPlay = layoutMusicPlay;
    this.swipeRecyclerView = swipeRecyclerView;
    this.titleBarItem = titleBarItem;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusic2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params, so the caller
    // adds getRoot() to a view or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the layout root the return value. A non-null parent
    // is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_music2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusic2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. The code after the
    // block relies on this to name the missing view. For example, a missing tv_no_data leaves id
    // equal to R.id.tv_no_data.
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
      // findChildViewById is generic, so the cast to SwipeMenuRecyclerView happens at this
      // assignment, not inside the lookup.
      SwipeMenuRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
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

      // Reached only when none of the six lookups returned null.
      return new ActivityMusic2Binding((ConstraintLayout) rootView, clNoData, ivNoData,
          layoutMusicPlay, swipeRecyclerView, titleBarItem, tvNoData);
    }
    // The message carries the resource name of the missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
