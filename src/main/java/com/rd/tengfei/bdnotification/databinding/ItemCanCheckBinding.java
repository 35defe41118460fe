/*
 * Builds typed references to the views of the item_can_check layout, whose root is a
 * ConstraintLayout holding an inner container, a check image and a name text. The inflate
 * overloads create the tree and delegate to bind. bind finds the three children in order and
 * throws on the first one missing, so every field of a returned binding is set.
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

public final class ItemCanCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clSong;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  public ItemCanCheckBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clSong,
      @NonNull ImageView ivCheck, @NonNull TextView tvName) {
    this.root = root;
    this.clSong = clSong;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCanCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCanCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The attach step is separate and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_can_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCanCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup so it identifies the missing child after a break. The
      // checks go cl_song, iv_check, tv_name.
      id = R.id.cl_song;
      ConstraintLayout clSong = ViewBindings.findChildViewById(rootView, id);
      if (clSong == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemCanCheckBinding((ConstraintLayout) rootView, clSong, ivCheck, tvName);
    }
    // For example, with iv_check absent, cl_song is found, the second check breaks, and the
    // message ends with the resource name of iv_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
