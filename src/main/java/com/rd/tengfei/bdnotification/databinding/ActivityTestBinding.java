/*
 * Wraps the test screen's layout with typed references to its ConstraintLayout root, two buttons
 * and a result text view. inflate builds the tree from activity_test and passes it to bind. bind
 * finds btn_next, btn_test and text_result in that order and constructs the binding only when all
 * three exist.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final TextView textResult;

  public ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnTest, @NonNull TextView textResult) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnTest = btnTest;
    this.textResult = textResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters here; the root joins the parent
    // below only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // For example, with btn_test absent, btn_next is found, the second check breaks and id is
    // R.id.btn_test; text_result is not searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.text_result;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      return new ActivityTestBinding((ConstraintLayout) rootView, btnNext, btnTest, textResult);
    }
    // The failing id is turned into its package:type/entry name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
