/*
 * Gives typed access to the views of the activity_fan_control layout. Either inflate overload
 * builds the layout and passes its root to bind, which looks up each required child by id and
 * hands them, with the root, to the constructor. bind can also be called alone to wrap a view tree
 * inflated elsewhere. Every field is final and set once, so a binding never changes after it is
 * created. If any listed id is absent, bind throws an exception naming that id instead of
 * returning a partly filled binding.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.LayoutFanStateShow;
import com.rd.tengfei.view.LayoutRemoteControlBottom;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityFanControlBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view given to bind, so that view must be a ConstraintLayout
   * or bind throws ClassCastException; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final LayoutFanStateShow layoutAirConditionerStateShow;

  @NonNull
  public final LayoutRemoteControlBottom layoutRemoteControlBottom;

  @NonNull
  public final ConstraintLayout llButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityFanControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clControl, @NonNull LayoutFanStateShow layoutAirConditionerStateShow,
      @NonNull LayoutRemoteControlBottom layoutRemoteControlBottom,
      @NonNull ConstraintLayout llButton, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.clControl = clControl;
    this.layoutAirConditionerStateShow = layoutAirConditionerStateShow;
    this.layoutRemoteControlBottom = layoutRemoteControlBottom;
    this.llButton = llButton;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent instead of the layout root that bind needs; a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_fan_control, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanControlBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cl_control;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.layoutAirConditionerStateShow;
      LayoutFanStateShow layoutAirConditionerStateShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutAirConditionerStateShow == null) {
        break missingId;
      }

      id = R.id.layoutRemoteControlBottom;
      LayoutRemoteControlBottom layoutRemoteControlBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoteControlBottom == null) {
        break missingId;
      }

      // Example: with both ll_button and scrollView absent, this check fails first, so the message
      // names ll_button and scrollView is never looked up.
      id = R.id.ll_button;
      ConstraintLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      return new ActivityFanControlBinding((ConstraintLayout) rootView, clControl,
          layoutAirConditionerStateShow, layoutRemoteControlBottom, llButton, recyclerView,
          scrollView, titleBarItem);
    }
    // Converts the numeric id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
