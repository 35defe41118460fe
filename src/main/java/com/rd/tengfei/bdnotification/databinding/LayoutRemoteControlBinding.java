/*
 * Gives typed access to the child views of the layout_remote_control resource. Both inflate
 * overloads build the tree from that resource and pass its root to bind, which looks up fourteen
 * child ids in a fixed order before it calls the constructor. A binding exists only when every
 * lookup succeeded and the root is a LinearLayout; otherwise bind throws and no partial object is
 * returned. All fields are final, so a binding stays tied to one view tree.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutRemoteControlBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class; getRoot returns this same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clControl1;

  @NonNull
  public final ConstraintLayout clControl2;

  @NonNull
  public final ConstraintLayout clControl3;

  @NonNull
  public final ConstraintLayout clControl4;

  @NonNull
  public final ConstraintLayout clControl5;

  @NonNull
  public final ConstraintLayout clControl6;

  @NonNull
  public final ImageView ivControl1;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final TextView tvControl2;

  @NonNull
  public final TextView tvControl3;

  @NonNull
  public final TextView tvControl4;

  @NonNull
  public final TextView tvControl5;

  @NonNull
  public final TextView tvControl6;

  /**
   * Stores the references as given, with no lookups or checks; bind calls it only after all
   * fourteen views were found.
   */
  public LayoutRemoteControlBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clControl1, @NonNull ConstraintLayout clControl2,
      @NonNull ConstraintLayout clControl3, @NonNull ConstraintLayout clControl4,
      @NonNull ConstraintLayout clControl5, @NonNull ConstraintLayout clControl6,
      @NonNull ImageView ivControl1, @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2,
      @NonNull TextView tvControl2, @NonNull TextView tvControl3, @NonNull TextView tvControl4,
      @NonNull TextView tvControl5, @NonNull TextView tvControl6) {
    this.rootView = rootView;
    this.clControl1 = clControl1;
    this.clControl2 = clControl2;
    this.clControl3 = clControl3;
    this.clControl4 = clControl4;
    this.clControl5 = clControl5;
    this.clControl6 = clControl6;
    this.ivControl1 = ivControl1;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.tvControl2 = tvControl2;
    this.tvControl3 = tvControl3;
    this.tvControl4 = tvControl4;
    this.tvControl5 = tvControl5;
    this.tvControl6 = tvControl6;
  }

  /**
   * Narrows the ViewBinding return type, so callers get a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's own layout
   * attributes are not applied until a caller adds it to a container.
   */
  @NonNull
  public static LayoutRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params for the root, and false makes inflate
    // return the layout's own root rather than parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.layout_remote_control, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.cl_control1;
      // A view with this id but of another class fails here with ClassCastException instead of
      // being reported as missing.
      ConstraintLayout clControl1 = ViewBindings.findChildViewById(rootView, id);
      if (clControl1 == null) {
        break missingId;
      }

      id = R.id.cl_control2;
      ConstraintLayout clControl2 = ViewBindings.findChildViewById(rootView, id);
      if (clControl2 == null) {
        break missingId;
      }

      id = R.id.cl_control3;
      ConstraintLayout clControl3 = ViewBindings.findChildViewById(rootView, id);
      if (clControl3 == null) {
        break missingId;
      }

      id = R.id.cl_control4;
      ConstraintLayout clControl4 = ViewBindings.findChildViewById(rootView, id);
      if (clControl4 == null) {
        break missingId;
      }

      id = R.id.cl_control5;
      ConstraintLayout clControl5 = ViewBindings.findChildViewById(rootView, id);
      if (clControl5 == null) {
        break missingId;
      }

      id = R.id.cl_control6;
      ConstraintLayout clControl6 = ViewBindings.findChildViewById(rootView, id);
      if (clControl6 == null) {
        break missingId;
      }

      id = R.id.iv_control1;
      ImageView ivControl1 = ViewBindings.findChildViewById(rootView, id);
      if (ivControl1 == null) {
        break missingId;
      }

      id = R.id.ll_item1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item2;
      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.tv_control2;
      TextView tvControl2 = ViewBindings.findChildViewById(rootView, id);
      if (tvControl2 == null) {
        break missingId;
      }

      id = R.id.tv_control3;
      TextView tvControl3 = ViewBindings.findChildViewById(rootView, id);
      if (tvControl3 == null) {
        break missingId;
      }

      id = R.id.tv_control4;
      TextView tvControl4 = ViewBindings.findChildViewById(rootView, id);
      if (tvControl4 == null) {
        break missingId;
      }

      id = R.id.tv_control5;
      TextView tvControl5 = ViewBindings.findChildViewById(rootView, id);
      if (tvControl5 == null) {
        break missingId;
      }

      id = R.id.tv_control6;
      TextView tvControl6 = ViewBindings.findChildViewById(rootView, id);
      if (tvControl6 == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root of another type throws
      // ClassCastException even when every id exists.
      return new LayoutRemoteControlBinding((LinearLayout) rootView, clControl1, clControl2,
          clControl3, clControl4, clControl5, clControl6, ivControl1, llItem1, llItem2, tvControl2,
          tvControl3, tvControl4, tvControl5, tvControl6);
    }
    // Reached only by a break. Example: cl_control1 and cl_control2 are found but cl_control3 is
    // not, so id is R.id.cl_control3 and getResourceName gives a name of the form
    // package:id/cl_control3.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
