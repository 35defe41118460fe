/*
 * Binds the layout_music_play_controller layout, whose root is a ConstraintLayout, to typed fields
 * for three ImageViews, a LayoutMusicScore and a TextView. inflate builds the tree and calls bind.
 * bind checks each child by id in order and throws an exception naming the first absent one. The
 * container field is not looked up; it is the root itself, so container and root always refer to
 * the same object.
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

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.LayoutMusicScore;

public final class LayoutMusicPlayControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The same object as root, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivMusicLast;

  @NonNull
  public final ImageView ivMusicNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LayoutMusicScore layoutMusicScore;

  @NonNull
  public final TextView tvMusicName;

  /**
   * Assigns the views unchecked; bind passes rootView for both root and container.
   */
  public LayoutMusicPlayControllerBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ImageView ivMusicLast,
      @NonNull ImageView ivMusicNext, @NonNull ImageView ivPlay,
      @NonNull LayoutMusicScore layoutMusicScore, @NonNull TextView tvMusicName) {
    this.root = root;
    this.container = container;
    this.ivMusicLast = ivMusicLast;
    this.ivMusicNext = ivMusicNext;
    this.ivPlay = ivPlay;
    this.layoutMusicScore = layoutMusicScore;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMusicPlayControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicPlayControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides how the inflater builds layout params; attaching happens separately,
    // so the result is always this layout's root.
    View root = inflater.inflate(R.layout.layout_music_play_controller, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMusicPlayControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_music_last;
      // Searches the descendants of rootView; a null result breaks out of the block, and no later
      // id is tried.
      ImageView ivMusicLast = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicLast == null) {
        break missingId;
      }

      id = R.id.iv_music_next;
      ImageView ivMusicNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layoutMusicScore;
      LayoutMusicScore layoutMusicScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicScore == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // Repeats the cast for root, so root and container end up as the same ConstraintLayout.
      return new LayoutMusicPlayControllerBinding((ConstraintLayout) rootView, container,
          ivMusicLast, ivMusicNext, ivPlay, layoutMusicScore, tvMusicName);
    }
    // Turns the failing id into package:type/entry form. A layout lacking tv_music_name, for
    // example, yields a message ending in ":id/tv_music_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
