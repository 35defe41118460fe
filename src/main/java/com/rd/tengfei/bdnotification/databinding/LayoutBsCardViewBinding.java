/*
 * Wraps the bs card view layout, which has no child views with ids, so the binding carries only
 * its root ConstraintLayout. inflate creates the view and bind wraps it.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rd.tengfei.bdnotification.R;

public final class LayoutBsCardViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutBsCardViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bs_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBsCardViewBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this check is the only validation: it rejects a null root with
    // the message rootView, and the cast below then requires the root to be a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBsCardViewBinding((ConstraintLayout) rootView);
  }
}
