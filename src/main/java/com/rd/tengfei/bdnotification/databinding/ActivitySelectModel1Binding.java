/*
 * Turns an inflated activity_select_model1 view tree into one object holding typed references to
 * its nine named child views plus the root. Either inflate overload ends in bind, which looks the
 * ids up in a fixed order and builds the binding only when every one resolves; otherwise it
 * throws, naming the first absent id. The fields are final and set once by the constructor, so a
 * binding stays tied to the tree it was built from, and inflating again yields a new binding over
 * a new tree.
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
import com.rd.tengfei.view.item.TitleBarItem;

/**
 * Inflates ActivitySelectModel1Binding from activity_select_model1.xml and exposes its root plus the search, list, divider and title views.
 */
public final class ActivitySelectModel1Binding implements ViewBinding {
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
   * Bound from R.id.recyclerView1, not R.id.recyclerView, so renaming either id in the layout
   * means editing bind to match.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView allBrandText;

  /**
   * dividerView and secondDividerView are plain Views bound from R.id.v_divider and
   * R.id.v_divider1, so only View methods are reachable on them without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View secondDividerView;

  public ActivitySelectModel1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchLayout, @NonNull EditText searchEdit,
      @NonNull ImageView searchIcon, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView allBrandText, @NonNull View dividerView,
      @NonNull View secondDividerView) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.titleBarItem = titleBarItem;
    this.allBrandText = allBrandText;
    this.dividerView = dividerView;
    this.secondDividerView = secondDividerView;
  }

  /**
   * Returns the activity_select_model1.xml root view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the activity_select_model1 layout using the supplied layout inflater without attaching it to a parent.
   */
  @NonNull
  public static ActivitySelectModel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the activity_select_model1 layout and optionally attaches the generated root view to the supplied parent.
   */
  @NonNull
  public static ActivitySelectModel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout parameters from that parent
    // without adding it; the addView below does the attaching and calls parent directly, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_model1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the activity_select_model1 layout views by resolving every referenced view id and throwing a descriptive NullPointerException when a required view is missing.
   */
  @NonNull
  public static ActivitySelectModel1Binding bind(@NonNull View rootView) {
    // id always holds the lookup tried last, so after a break it names the view that came back
    // null; for example, if tv_all_brand is absent, the first six lookups succeed and the message
    // reports tv_all_brand.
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

      id = R.id.recyclerView1;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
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

      id = R.id.v_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      View secondDividerView = ViewBindings.findChildViewById(rootView, id);
      if (secondDividerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type fails here
      // with a ClassCastException rather than the missing-view exception.
      return new ActivitySelectModel1Binding((ConstraintLayout) rootView, searchLayout, searchEdit,
          searchIcon, recyclerView, secondRecyclerView, titleBarItem, allBrandText, dividerView,
          secondDividerView);
    }
    // Reached only by a break, turning the numeric id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
