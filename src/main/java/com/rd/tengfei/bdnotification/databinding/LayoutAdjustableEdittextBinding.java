/*
 * Holds typed references to eight views inside an inflated layout whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. A caller can
 * also hand an existing tree straight to bind. bind looks up each ID in a fixed order and builds
 * the binding only when all of them are found; otherwise it throws, naming the first ID it could
 * not find. The fields are final, so nothing changes after construction.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutAdjustableEdittextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivAddOne;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final View vDownLine;

  @NonNull
  public final View vLeftLine;

  @NonNull
  public final View vRightLine;

  @NonNull
  public final View vUpLine;

  /**
   * The constructor only stores its arguments and checks nothing; bind is the path that proves
   * each view exists under the root.
   */
  public LayoutAdjustableEdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull ImageView ivAddOne, @NonNull ImageView ivClose,
      @NonNull ImageView ivRotate, @NonNull View vDownLine, @NonNull View vLeftLine,
      @NonNull View vRightLine, @NonNull View vUpLine) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivAddOne = ivAddOne;
    this.ivClose = ivClose;
    this.ivRotate = ivRotate;
    this.vDownLine = vDownLine;
    this.vLeftLine = vLeftLine;
    this.vRightLine = vRightLine;
    this.vUpLine = vUpLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdjustableEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdjustableEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters, and false keeps the
    // returned view as the inflated root rather than parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_adjustable_edittext, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdjustableEdittextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it still names the absent view; this order
      // decides which ID is reported when several are absent.
      id = R.id.editText;
      // findChildViewById searches the views below rootView, not rootView itself.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_add_one;
      ImageView ivAddOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOne == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.v_down_line;
      View vDownLine = ViewBindings.findChildViewById(rootView, id);
      if (vDownLine == null) {
        break missingId;
      }

      id = R.id.v_left_line;
      View vLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine == null) {
        break missingId;
      }

      id = R.id.v_right_line;
      View vRightLine = ViewBindings.findChildViewById(rootView, id);
      if (vRightLine == null) {
        break missingId;
      }

      id = R.id.v_up_line;
      View vUpLine = ViewBindings.findChildViewById(rootView, id);
      if (vUpLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead.
      return new LayoutAdjustableEdittextBinding((ConstraintLayout) rootView, editText, ivAddOne,
          ivClose, ivRotate, vDownLine, vLeftLine, vRightLine, vUpLine);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
