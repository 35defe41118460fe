/*
 * Binds the layout_editimg_bg_custom layout by looking up cl_custom, iv_add and tv_custom inside a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which either returns a
 * binding holding all three views or throws naming the first id it could not find.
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

public final class LayoutEditimgBgCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, found by id among the views inside the root rather than the root
   * itself, which comes from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvCustom;

  public LayoutEditimgBgCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCustom, @NonNull ImageView ivAdd, @NonNull TextView tvCustom) {
    this.rootView = rootView;
    this.clCustom = clCustom;
    this.ivAdd = ivAdd;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditimgBgCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditimgBgCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_editimg_bg_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditimgBgCustomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cl_custom, iv_add, tv_custom; a break skips the remaining ones, so
    // only the first missing id is reported.
    missingId: {
      id = R.id.cl_custom;
      ConstraintLayout clCustom = ViewBindings.findChildViewById(rootView, id);
      if (clCustom == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast needs the root to be a
      // ConstraintLayout.
      return new LayoutEditimgBgCustomBinding((ConstraintLayout) rootView, clCustom, ivAdd,
          tvCustom);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
