/*
 * Exposes the views of the activity_local_music layout: a no-data group with its image and text, a
 * LayoutMusicPlayController, a RecyclerView, a title bar and a sync text, all under a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind resolves seven
 * IDs in order and returns a binding only if every one is found. Otherwise it throws with the
 * resource name of the first missing ID, so a partly filled binding is never returned.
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

public final class ActivityLocalMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both the root and this no-data container are ConstraintLayouts; rootView is the outer one that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final LayoutMusicPlayController musicPlayController;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView noDataText;

  /**
   * Bound from tv_sync, the last ID checked in bind.
   */
  @NonNull
  public final TextView syncText;

  public ActivityLocalMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noDataLayout, @NonNull ImageView noDataImage,
      @NonNull LayoutMusicPlayController musicPlayController, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarItem titleBar, @NonNull TextView noDataText, @NonNull TextView syncText) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.noDataImage = noDataImage;
    this.musicPlayController = musicPlayController;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.noDataText = noDataText;
    this.syncText = syncText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a container, leaving the caller to decide where getRoot is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is always the layout's
    // root and never the parent.
    View root = inflater.inflate(R.layout.activity_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalMusicBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      // The no-data group and its image are checked first, while its text, tv_no_data, comes
      // sixth; the order only affects which missing ID is reported.
      id = R.id.cl_no_data;
      ConstraintLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.layoutMusicPlay;
      // Whatever sits under layoutMusicPlay must be a LayoutMusicPlayController, or the assignment
      // throws ClassCastException.
      LayoutMusicPlayController musicPlayController = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayController == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      TextView syncText = ViewBindings.findChildViewById(rootView, id);
      if (syncText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ActivityLocalMusicBinding((ConstraintLayout) rootView, noDataLayout, noDataImage,
          musicPlayController, recyclerView, titleBar, noDataText, syncText);
    }
    // A layout with every view except tv_sync reaches here with id set to R.id.tv_sync.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
