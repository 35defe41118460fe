/*
 * Wraps an inflated activity_select_model tree in an object with typed references to seven child
 * views, among them a SideBar, plus the root. Inflation leads into bind, which resolves the ids
 * one after another and stops at the first that is absent, throwing with that id's name. Only when
 * all seven resolve is the constructor called. Fields are final, so each binding refers to exactly
 * one tree.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.SideBar;
import com.rd.tengfei.view.item.TitleBarItem;

/**
 * Inflates ActivitySelectModelBinding from activity_select_model.xml and exposes its root plus the search, list, side bar and title controls.
 */
public final class ActivitySelectModelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the app's SideBar, so bind needs the view under R.id.sideBar to be that class; the
   * generic lookup result is cast to it on assignment and fails with ClassCastException otherwise.
   */
  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView allBrandText;

  /**
   * No validation here: callers using this constructor directly must supply non-null views
   * themselves, while bind guarantees them.
   */
  public ActivitySelectModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchLayout, @NonNull EditText searchEdit,
      @NonNull ImageView searchIcon, @NonNull RecyclerView recyclerView,
      @NonNull SideBar sideBar, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView allBrandText) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.titleBarItem = titleBarItem;
    this.allBrandText = allBrandText;
  }

  /**
   * Returns the activity_select_model.xml root view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the model-selection activity layout using the supplied layout inflater without attaching it to a parent.
   */
  @NonNull
  public static ActivitySelectModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the model-selection activity layout and optionally attaches the generated root view to the supplied parent.
   */
  @NonNull
  public static ActivitySelectModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout parameters from parent without
    // adding it; the addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the model-selection layout views by resolving every referenced view id and throwing a descriptive NullPointerException when a required view is missing.
   */
  @NonNull
  public static ActivitySelectModelBinding bind(@NonNull View rootView) {
    // Holds the most recent id tried; the labeled block is left early by break, so the code after
    // it can report which lookup failed. Example: a layout lacking sideBar passes cl_search
    // through recyclerView, breaks at sideBar, and the message names sideBar's resource.
    int id;
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_all_brand;
      TextView allBrandText = ViewBindings.findChildViewById(rootView, id);
      if (allBrandText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException even though every child was found.
      return new ActivitySelectModelBinding((ConstraintLayout) rootView, searchLayout, searchEdit,
          searchIcon, recyclerView, sideBar, titleBarItem, allBrandText);
    }
    // Runs only after a break; getResourceName yields the package:type/entry form of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
