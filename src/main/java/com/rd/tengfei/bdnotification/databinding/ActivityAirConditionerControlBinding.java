/*
 * Gives typed access to the nine views of the activity_air_conditioner_control layout: its
 * ConstraintLayout root and eight required descendants, including a scroll view and a list.
 * inflate produces the tree and hands its root to bind. bind resolves the eight children by id in
 * declaration order. It constructs the holder only when every one is found, and otherwise throws a
 * NullPointerException naming the first missing id. getRoot returns the bound root for attaching
 * or for setContentView.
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
import com.rd.tengfei.view.LayoutAirConditionerStateShow;
import com.rd.tengfei.view.LayoutFanStateShow;
import com.rd.tengfei.view.LayoutRemoteControlBottom;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityAirConditionerControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final LayoutAirConditionerStateShow layoutAirConditionerStateShow;

  @NonNull
  public final LayoutRemoteControlBottom layoutRemoteControlBottom;

  /**
   * Bound from id layoutStateShow but typed as LayoutFanStateShow. A view of another class at that
   * id fails with ClassCastException inside bind.
   */
  @NonNull
  public final LayoutFanStateShow layoutStateShow;

  /**
   * Bound from id ll_button and typed as ConstraintLayout. A different view class at that id fails
   * the assignment in bind.
   */
  @NonNull
  public final ConstraintLayout llButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Stores the references unchanged. Any caller that bypasses bind is responsible for passing
   * views that belong to the same tree.
   */
  public ActivityAirConditionerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clControl,
      @NonNull LayoutAirConditionerStateShow layoutAirConditionerStateShow,
      @NonNull LayoutRemoteControlBottom layoutRemoteControlBottom,
      @NonNull LayoutFanStateShow layoutStateShow, @NonNull ConstraintLayout llButton,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.clControl = clControl;
    this.layoutAirConditionerStateShow = layoutAirConditionerStateShow;
    this.layoutRemoteControlBottom = layoutRemoteControlBottom;
    this.layoutStateShow = layoutStateShow;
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
  public static ActivityAirConditionerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment. The caller must attach getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirConditionerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the call returns the layout's root. When
    // attachToParent is true, the root is added to parent afterwards, and bind still receives the
    // layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_air_conditioner_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirConditionerControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in a fixed order: cl_control, the three custom state and control views,
      // ll_button, recyclerView, scrollView, then the title bar. The first null in this sequence
      // determines the reported id.
      id = R.id.cl_control;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.layoutAirConditionerStateShow;
      // The lookup result is cast to the declared variable's type, so a view of the wrong class
      // throws ClassCastException instead of reaching the missing-view branch.
      LayoutAirConditionerStateShow layoutAirConditionerStateShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutAirConditionerStateShow == null) {
        break missingId;
      }

      id = R.id.layoutRemoteControlBottom;
      LayoutRemoteControlBottom layoutRemoteControlBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoteControlBottom == null) {
        break missingId;
      }

      id = R.id.layoutStateShow;
      LayoutFanStateShow layoutStateShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateShow == null) {
        break missingId;
      }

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

      // The root cast requires the layout's top-level view to be a ConstraintLayout.
      return new ActivityAirConditionerControlBinding((ConstraintLayout) rootView, clControl,
          layoutAirConditionerStateShow, layoutRemoteControlBottom, layoutStateShow, llButton,
          recyclerView, scrollView, titleBarItem);
    }
    // Example: if scrollView is missing, id was last set to R.id.scrollView. The views found
    // before it are discarded, and the message ends with :id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
