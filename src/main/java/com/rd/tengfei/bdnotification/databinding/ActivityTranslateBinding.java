/*
 * Binds the activity_translate layout to typed fields: a root ConstraintLayout, a
 * SwipeMenuRecyclerView, a TitleBarItem and a plain View. inflate creates the layout and delegates
 * to bind, which looks up the three children in a fixed order and throws on the first one absent.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.baeslibrary.swipe.SwipeMenuRecyclerView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityTranslateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeMenuRecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final View vSpaceBottom;

  public ActivityTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeMenuRecyclerView recyclerView, @NonNull TitleBarItem titleBarItem,
      @NonNull View vSpaceBottom) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
    this.vSpaceBottom = vSpaceBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it by hand below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The generic lookup casts to the declared type, so a child with this id that is not a
      // SwipeMenuRecyclerView throws ClassCastException instead of reaching the null check.
      SwipeMenuRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.v_space_bottom;
      // Declared as View, so any view type carrying v_space_bottom passes this check.
      View vSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceBottom == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws after all three lookups have
      // passed.
      return new ActivityTranslateBinding((ConstraintLayout) rootView, recyclerView, titleBarItem,
          vSpaceBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
