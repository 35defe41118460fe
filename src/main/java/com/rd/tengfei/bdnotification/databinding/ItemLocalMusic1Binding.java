/*
 * Binds the item_local_music1 layout, whose ConstraintLayout root holds an inner song
 * ConstraintLayout, a check ImageView and a song name TextView. Both inflate methods finish in
 * bind. bind finds the three children in order and returns the holder, or throws naming the first
 * absent ID.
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

public final class ItemLocalMusic1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Distinct from rootView: it is the child with ID cl_song, found beneath the root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout songLayout;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView songName;

  public ItemLocalMusic1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout songLayout, @NonNull ImageView checkImage,
      @NonNull TextView songName) {
    this.rootView = rootView;
    this.songLayout = songLayout;
    this.checkImage = checkImage;
    this.songName = songName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalMusic1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalMusic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so it gets parent's layout parameters without being
    // attached. The addView below then attaches it at most once.
    View root = inflater.inflate(R.layout.item_local_music1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalMusic1Binding bind(@NonNull View rootView) {
    int id;
    // If cl_song is missing, id stays at cl_song and the iv_check and tv_song_name checks never
    // run.
    missingId: {
      id = R.id.cl_song;
      ConstraintLayout songLayout = ViewBindings.findChildViewById(rootView, id);
      if (songLayout == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor means all three children were found.
      id = R.id.tv_song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      return new ItemLocalMusic1Binding((ConstraintLayout) rootView, songLayout, checkImage,
          songName);
    }
    // The root's Resources resolve id to its full resource name, so the error identifies the
    // missing child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
