/*
 * Binds the fragment_digit_watchdial layout, whose root view is itself a LayoutDigitWatchDial, so
 * no child lookups are needed. inflate builds the tree, may add it to a parent, and then calls
 * bind. bind casts the root and stores the same object as both rootView and dial.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.watchdial.view.LayoutDigitWatchDial;

public final class FragmentDigitWatchdialBinding implements ViewBinding {
  @NonNull
  public final LayoutDigitWatchDial rootView;

  @NonNull
  public final LayoutDigitWatchDial dial;

  public FragmentDigitWatchdialBinding(@NonNull LayoutDigitWatchDial rootView,
      @NonNull LayoutDigitWatchDial dial) {
    this.rootView = rootView;
    this.dial = dial;
  }

  @Override
  @NonNull
  public LayoutDigitWatchDial getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitWatchdialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitWatchdialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_digit_watchdial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitWatchdialBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    LayoutDigitWatchDial dial = (LayoutDigitWatchDial) rootView;

    return new FragmentDigitWatchdialBinding(dial, dial);
  }
}
