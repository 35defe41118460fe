/*
 * Binds the fragment_femalehealth_calendar layout, whose root view is itself a RecyclerView, so no
 * child lookups are needed. inflate builds the tree, may add it to a parent, and calls bind. bind
 * casts the root and stores the same object as both rootView and calendar.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rd.tengfei.bdnotification.R;

public final class FragmentFemalehealthCalendarBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView calendar;

  public FragmentFemalehealthCalendarBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView calendar) {
    this.rootView = rootView;
    this.calendar = calendar;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFemalehealthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFemalehealthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind receives the RecyclerView root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_femalehealth_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFemalehealthCalendarBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView calendar = (RecyclerView) rootView;

    return new FragmentFemalehealthCalendarBinding(calendar, calendar);
  }
}
