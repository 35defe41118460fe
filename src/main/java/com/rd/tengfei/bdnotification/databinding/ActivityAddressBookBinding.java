/*
 * Holds typed references to the views of the activity_address_book layout: a LinearLayout root, a
 * CheckBox, three LinearLayout children, a RecyclerView and a title bar. inflate loads the layout
 * and passes the root to bind. bind finds the six children by id in a fixed order, returning an
 * instance only when all are present and otherwise throwing with the name of the first one
 * missing.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityAddressBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheckall;

  @NonNull
  public final LinearLayout linDelete;

  @NonNull
  public final LinearLayout linEditOn;

  @NonNull
  public final LinearLayout linSelectAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Plain field assignment. The guarantee that no argument is null comes from the lookups in bind.
   */
  public ActivityAddressBookBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheckall,
      @NonNull LinearLayout linDelete, @NonNull LinearLayout linEditOn,
      @NonNull LinearLayout linSelectAll, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.cbCheckall = cbCheckall;
    this.linDelete = linDelete;
    this.linEditOn = linEditOn;
    this.linSelectAll = linSelectAll;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the inflated root stays detached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent instead of the root, so attaching is done
    // afterwards by addView. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first null. If lin_edit_on is absent, lin_select_all, recyclerView and
    // title_bar_item are never searched, and the message names lin_edit_on.
    missingId: {
      id = R.id.cb_checkall;
      CheckBox cbCheckall = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckall == null) {
        break missingId;
      }

      id = R.id.lin_delete;
      LinearLayout linDelete = ViewBindings.findChildViewById(rootView, id);
      if (linDelete == null) {
        break missingId;
      }

      id = R.id.lin_edit_on;
      LinearLayout linEditOn = ViewBindings.findChildViewById(rootView, id);
      if (linEditOn == null) {
        break missingId;
      }

      id = R.id.lin_select_all;
      LinearLayout linSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (linSelectAll == null) {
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

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new ActivityAddressBookBinding((LinearLayout) rootView, cbCheckall, linDelete,
          linEditOn, linSelectAll, recyclerView, titleBarItem);
    }
    // id still holds the failed lookup's id here, and getResourceName spells it out for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
