/*
 * Wraps the fragment_my_watch_dial layout, whose only bound view is its root LinearLayout. The
 * inflate methods inflate the layout and hand the result to bind, which looks up no children and
 * only casts the root.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rd.tengfei.bdnotification.R;

/**
 * A view binding representing an XML layout file.
 */
public final class FragmentMyWatchDialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentMyWatchDialBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWatchDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWatchDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_watch_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWatchDialBinding bind(@NonNull View rootView) {
    // Fails straight away with the parameter name if a null slips past the @NonNull annotation,
    // before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new FragmentMyWatchDialBinding((LinearLayout) rootView);
  }
}
