/*
 * Binds the layout_music_score layout, a ConstraintLayout root holding four LinearLayouts and four
 * plain views, to typed fields. inflate builds the tree and hands the root to bind. bind looks up
 * ll1 to ll4 and then view1 to view4, building the binding only when all eight are found and
 * otherwise throwing an exception that names the first missing id.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutMusicScoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  /**
   * Typed as plain View, so any view type that carries the id is accepted.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Stores all eight views unchecked; bind provides only non-null ones.
   */
  public LayoutMusicScoreBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.root = root;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMusicScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create fitting layout params for the root; with
    // attachToRoot false, the call returns the layout's own root.
    View root = inflater.inflate(R.layout.layout_music_score, parent, false);
    // Dereferences parent, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicScoreBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a failed lookup it still holds the id that was
    // not found.
    int id;
    // Breaking out of this block on any null skips the return and leads only to the throw below.
    missingId: {
      id = R.id.ll1;
      // The generic lookup is cast to the target type on assignment, so a view with this id that
      // is not a LinearLayout throws ClassCastException here instead of the missing-view error.
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.view1;
      // No such cast can fail for a View target; only a missing id stops the binding here.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast fails if the root is not a
      // ConstraintLayout.
      return new LayoutMusicScoreBinding((ConstraintLayout) rootView, ll1, ll2, ll3, ll4, view1,
          view2, view3, view4);
    }
    // Formats the id as package:type/entry. For example, if view3 is absent after the first six
    // lookups succeed, the message ends in ":id/view3".
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException propagates through inflate to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
