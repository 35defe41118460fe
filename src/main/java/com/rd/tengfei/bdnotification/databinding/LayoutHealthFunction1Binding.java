/*
 * Binds the health-function layout to typed final fields: a ConstraintLayout root holding one
 * health ImageView, six numbered value ImageViews and a LinearLayout. inflate inflates
 * R.layout.layout_health_function1 and passes the root to bind. bind resolves each id in turn and
 * either returns a complete binding or throws, naming the first id it could not find.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutHealthFunction1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView healthIcon;

  /**
   * The six value icons are separate fields, not an array, so code that walks them must name each
   * one; bind checks them in order from 1 to 6.
   */
  @NonNull
  public final ImageView valueIcon1;

  @NonNull
  public final ImageView valueIcon2;

  @NonNull
  public final ImageView valueIcon3;

  @NonNull
  public final ImageView valueIcon4;

  @NonNull
  public final ImageView valueIcon5;

  @NonNull
  public final ImageView valueIcon6;

  @NonNull
  public final LinearLayout valueLayout;

  public LayoutHealthFunction1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView healthIcon, @NonNull ImageView valueIcon1, @NonNull ImageView valueIcon2,
      @NonNull ImageView valueIcon3, @NonNull ImageView valueIcon4, @NonNull ImageView valueIcon5,
      @NonNull ImageView valueIcon6, @NonNull LinearLayout valueLayout) {
    this.rootView = rootView;
    this.healthIcon = healthIcon;
    this.valueIcon1 = valueIcon1;
    this.valueIcon2 = valueIcon2;
    this.valueIcon3 = valueIcon3;
    this.valueIcon4 = valueIcon4;
    this.valueIcon5 = valueIcon5;
    this.valueIcon6 = valueIcon6;
    this.valueLayout = valueLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthFunction1Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthFunction1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned view is the
    // layout root, not parent, and parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_health_function1, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthFunction1Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still holding that lookup's id. Control
    // falls through to the return only when all eight views were found.
    missingId: {
      id = R.id.iv_health;
      ImageView healthIcon = ViewBindings.findChildViewById(rootView, id);
      if (healthIcon == null) {
        break missingId;
      }

      id = R.id.iv_value1;
      ImageView valueIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (valueIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_value2;
      ImageView valueIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (valueIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_value3;
      ImageView valueIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (valueIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_value4;
      ImageView valueIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (valueIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_value5;
      ImageView valueIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (valueIcon5 == null) {
        break missingId;
      }

      id = R.id.iv_value6;
      ImageView valueIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (valueIcon6 == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, after the child checks, and throws
      // ClassCastException for any other root type.
      return new LayoutHealthFunction1Binding((ConstraintLayout) rootView, healthIcon, valueIcon1,
          valueIcon2, valueIcon3, valueIcon4, valueIcon5, valueIcon6, valueLayout);
    }
    // Turns the failing id into its resource name for the exception message, for example
    // package:id/iv_value4 when the fourth value icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
