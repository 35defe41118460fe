package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

/**
 * Inflates ActivitySelectContactBinding from activity_select_contact.xml and exposes its root plus the search field, icon, list and title controls.
 */
public final class ActivitySelectContactBinding implements ViewBinding {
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

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivitySelectContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchLayout, @NonNull EditText searchEdit,
      @NonNull ImageView searchIcon, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
  }

  /**
   * Returns the activity_select_contact.xml root view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the contact selection activity layout using the supplied layout inflater without attaching it to a parent.
   */
  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the contact selection activity layout and optionally attaches the generated root view to the supplied parent.
   */
  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so bind receives the
    // inflated layout root either way.
    View root = inflater.inflate(R.layout.activity_select_contact, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the inflated contact selection layout views by resolving every referenced view id and throwing a descriptive NullPointerException when a required view is missing.
   */
  @NonNull
  public static ActivitySelectContactBinding bind(@NonNull View rootView) {
    // After a break, id still holds the lookup that returned null; lookups run in this order, so
    // only the first missing view is reported.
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

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivitySelectContactBinding((ConstraintLayout) rootView, searchLayout, searchEdit,
          searchIcon, recyclerView, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
