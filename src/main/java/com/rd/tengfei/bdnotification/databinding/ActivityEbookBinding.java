/*
 * Maps the activity_ebook layout's views to final fields: a list, a no-data group with icon and
 * text, a title bar of its own type and three more text views. inflate creates the tree and hands
 * the root to bind, which resolves the eight ids one by one and throws, naming the first missing
 * id, if any is absent, so a returned object never has a null view.
 */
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
import com.rd.tengfei.view.item.TitleEBookBarItem;

public final class ActivityEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleEBookBarItem titleBar;

  @NonNull
  public final TextView urlText;

  /**
   * Four parameters are TextView and two are ConstraintLayout, so swapping addText, downloadText,
   * noDataText and urlText, or rootView and noDataLayout, compiles but misbinds; the order matches
   * bind's lookups.
   */
  public ActivityEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noDataLayout, @NonNull ImageView noDataIcon,
      @NonNull RecyclerView recyclerView, @NonNull TitleEBookBarItem titleBar,
      @NonNull TextView addText, @NonNull TextView downloadText, @NonNull TextView noDataText,
      @NonNull TextView urlText) {
    this.rootView = rootView;
    this.addText = addText;
    this.downloadText = downloadText;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataText = noDataText;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; the root is added below once, only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups go from cl_no_data to tv_url and stop at the first null, so that id alone is
    // reported.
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
      // This id is cast to TitleEBookBarItem, so a view of another type under it throws
      // ClassCastException at this assignment instead of reaching the missing-view error.
      TitleEBookBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ActivityEbookBinding((ConstraintLayout) rootView, noDataLayout, noDataIcon,
          recyclerView, titleBar, addText, downloadText, noDataText, urlText);
    }
    // Reached only through a break, with id set to the failed lookup, whose resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
