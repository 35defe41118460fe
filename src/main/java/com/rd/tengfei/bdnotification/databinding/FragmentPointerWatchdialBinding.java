/*
 * Wraps the fragment_pointer_watchdial layout, whose root is a LayoutPointerWatchDial. bind does
 * no child lookup: it casts the root view and stores that one instance in both fields. The inflate
 * methods inflate the layout and pass the root to bind.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.watchdial.view.LayoutPointerWatchDial;

/**
 * A view binding representing an XML layout file.
 */
public final class FragmentPointerWatchdialBinding implements ViewBinding {
  @NonNull
  public final LayoutPointerWatchDial rootView;

  /**
   * Holds the same instance as rootView whenever the binding is built through bind.
   */
  @NonNull
  public final LayoutPointerWatchDial primaryDial;

  public FragmentPointerWatchdialBinding(@NonNull LayoutPointerWatchDial rootView,
      @NonNull LayoutPointerWatchDial primaryDial) {
    this.rootView = rootView;
    this.primaryDial = primaryDial;
  }

  @Override
  @NonNull
  public LayoutPointerWatchDial getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointerWatchdialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointerWatchdialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the dial itself; the optional addView below attaches
    // it to the parent afterwards.
    View root = inflater.inflate(R.layout.fragment_pointer_watchdial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointerWatchdialBinding bind(@NonNull View rootView) {
    // Gives a named failure for a null root instead of letting the cast below pass null into the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the dial view.
    LayoutPointerWatchDial primaryDial = (LayoutPointerWatchDial) rootView;

    // Both fields get one object, so a change made through primaryDial is also seen through
    // rootView and getRoot.
    return new FragmentPointerWatchdialBinding(primaryDial, primaryDial);
  }
}
