/*
 * Gives typed access to the child views of the layout_remote_control_bottom resource: four
 * ConstraintLayouts, one LinearLayout, four TextViews and three plain Views. inflate builds the
 * tree and hands its root to bind. bind finds all twelve ids in declaration order and only then
 * constructs the binding, so no caller ever sees one with a missing view. The binding keeps no
 * state beyond these final references.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutRemoteControlBottomBinding implements ViewBinding {
  /**
   * Same object getRoot returns; the LinearLayout type rests on the cast at the end of bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final ConstraintLayout clIndex;

  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final ConstraintLayout clPrevious;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  /**
   * The three divider fields are typed View, so a view of any class carrying these ids passes the
   * lookup with no class check.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  public LayoutRemoteControlBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clConfirm, @NonNull ConstraintLayout clIndex,
      @NonNull ConstraintLayout clNext, @NonNull ConstraintLayout clPrevious,
      @NonNull LinearLayout llItem, @NonNull TextView tvConfirm, @NonNull TextView tvIndex,
      @NonNull TextView tvNext, @NonNull TextView tvPrevious, @NonNull View vDivider1,
      @NonNull View vDivider2, @NonNull View vDivider3) {
    this.rootView = rootView;
    this.clConfirm = clConfirm;
    this.clIndex = clIndex;
    this.clNext = clNext;
    this.clPrevious = clPrevious;
    this.llItem = llItem;
    this.tvConfirm = tvConfirm;
    this.tvIndex = tvIndex;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; the caller places the
   * returned root itself.
   */
  @NonNull
  public static LayoutRemoteControlBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteControlBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate's own attach flag stays false so it returns the layout root rather than parent, and
    // bind always receives that root.
    View root = inflater.inflate(R.layout.layout_remote_control_bottom, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteControlBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.cl_confirm;
      // Lookups search the root's descendants, so a matching id on the root view itself would not
      // count.
      ConstraintLayout clConfirm = ViewBindings.findChildViewById(rootView, id);
      if (clConfirm == null) {
        break missingId;
      }

      id = R.id.cl_index;
      ConstraintLayout clIndex = ViewBindings.findChildViewById(rootView, id);
      if (clIndex == null) {
        break missingId;
      }

      id = R.id.cl_next;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      id = R.id.cl_previous;
      ConstraintLayout clPrevious = ViewBindings.findChildViewById(rootView, id);
      if (clPrevious == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      // A View-typed lookup cannot throw ClassCastException, so for the dividers only a missing id
      // ends the block.
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.v_divider3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; with several ConstraintLayout
      // and TextView parameters in a row, a swapped pair would still compile.
      return new LayoutRemoteControlBottomBinding((LinearLayout) rootView, clConfirm, clIndex,
          clNext, clPrevious, llItem, tvConfirm, tvIndex, tvNext, tvPrevious, vDivider1, vDivider2,
          vDivider3);
    }
    // Example: if only v_divider3 is absent, all eleven earlier lookups pass, id ends as
    // R.id.v_divider3, and the message ends in id/v_divider3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
