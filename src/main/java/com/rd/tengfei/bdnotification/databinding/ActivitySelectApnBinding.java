package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

/**
 * Inflates ActivitySelectApnBinding from activity_select_apn.xml and exposes its root plus the list, empty state and title controls.
 */
public final class ActivitySelectApnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView noDataText;

  public ActivitySelectApnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noDataLayout, @NonNull ImageView noDataIcon,
      @NonNull RecyclerView recyclerView, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.noDataIcon = noDataIcon;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
    this.noDataText = noDataText;
  }

  /**
   * Returns the activity_select_apn.xml root view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the APN selection activity layout using the supplied layout inflater without attaching it to a parent.
   */
  @NonNull
  public static ActivitySelectApnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes in the XML are not applied, since no parent
    // exists to build LayoutParams from them.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the APN selection activity layout and optionally attaches the generated root view to the supplied parent.
   */
  @NonNull
  public static ActivitySelectApnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root,
    // not the parent; the parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_select_apn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the inflated APN selection layout views by resolving every referenced view id and throwing a descriptive NullPointerException when a required view is missing.
   */
  @NonNull
  public static ActivitySelectApnBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out of this block on the first null, skipping the constructor and
    // falling through to the error path with id still set.
    missingId: {
      id = R.id.cl_no_data;
      ConstraintLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a ConstraintLayout.
      return new ActivitySelectApnBinding((ConstraintLayout) rootView, noDataLayout, noDataIcon,
          recyclerView, titleBarItem, noDataText);
    }
    // getResourceName throws Resources.NotFoundException instead of returning null if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
