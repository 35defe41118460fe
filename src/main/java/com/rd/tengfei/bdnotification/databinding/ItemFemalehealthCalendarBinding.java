/*
 * Binds the item_femalehealth_calendar layout, a ConstraintLayout cell with a NoSpaceTextView
 * value, left and right views and two ViewStubs. The inflate methods inflate the layout and
 * delegate to bind. bind finds the five children in order, then builds the holder or throws naming
 * the first ID it cannot find. The stubs are only referenced here, never expanded.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.NoSpaceTextView;

public final class ItemFemalehealthCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NoSpaceTextView valueText;

  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  /**
   * Refers to the ViewStub as found at bind time. Once a caller inflates it, the stub is removed
   * from the hierarchy and replaced by its layout, so this field no longer points at a view in the
   * tree.
   */
  @NonNull
  public final ViewStub ovulationStub;

  @NonNull
  public final ViewStub todayStub;

  public ItemFemalehealthCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoSpaceTextView valueText, @NonNull View leftView, @NonNull View rightView,
      @NonNull ViewStub ovulationStub, @NonNull ViewStub todayStub) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.leftView = leftView;
    this.rightView = rightView;
    this.ovulationStub = ovulationStub;
    this.todayStub = todayStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFemalehealthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFemalehealthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching the view, so the manual addView below
    // is the only attach. That call requires a non-null parent.
    View root = inflater.inflate(R.layout.item_femalehealth_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFemalehealthCalendarBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id still set to that child. For example, a missing
    // v_right skips both stub lookups and reports v_right.
    missingId: {
      id = R.id.tv_value;
      NoSpaceTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.v_left;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.v_right;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // Both stubs must still be unexpanded when bind runs on an existing tree. An inflated
      // ViewStub is gone from the hierarchy, so this lookup would return null and trigger the
      // missing-view error.
      id = R.id.viewStub_ovulation;
      ViewStub ovulationStub = ViewBindings.findChildViewById(rootView, id);
      if (ovulationStub == null) {
        break missingId;
      }

      id = R.id.viewStub_today;
      ViewStub todayStub = ViewBindings.findChildViewById(rootView, id);
      if (todayStub == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, after every child lookup has succeeded.
      return new ItemFemalehealthCalendarBinding((ConstraintLayout) rootView, valueText, leftView,
          rightView, ovulationStub, todayStub);
    }
    // The message always uses the full resource name from getResourceName, never the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
