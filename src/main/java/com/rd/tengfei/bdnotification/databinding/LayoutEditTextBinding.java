/*
 * Binds the layout_edit_text layout: bind looks up cardview, et_name, iv_clear and v_down inside a
 * ConstraintLayout root and builds the object from them, throwing on the first id it cannot find.
 * Both inflate overloads inflate the layout and pass the root through the same bind.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutEditTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClear;

  /**
   * Declared as a plain View, so its lookup accepts any view type that carries this id.
   */
  @NonNull
  public final View vDown;

  public LayoutEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardview,
      @NonNull EditText etName, @NonNull ImageView ivClear, @NonNull View vDown) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.etName = etName;
    this.ivClear = ivClear;
    this.vDown = vDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added below only when asked, so when a parent is given the
    // root carries its layout params either way.
    View root = inflater.inflate(R.layout.layout_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditTextBinding bind(@NonNull View rootView) {
    // Records the id of each attempt so the throw below can name the first missing view. For
    // example, with iv_clear absent, the message ends with the resource name of iv_clear, and
    // v_down is never looked up.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.v_down;
      View vDown = ViewBindings.findChildViewById(rootView, id);
      if (vDown == null) {
        break missingId;
      }

      return new LayoutEditTextBinding((ConstraintLayout) rootView, cardview, etName, ivClear,
          vDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
