/*
 * Binds the activity_not_disturb layout, exposing a MenuItem, two NumberPickers and a title bar
 * under a LinearLayout root. inflate creates the view tree and hands the root to bind. bind looks
 * up the four children by ID and builds the binding, or throws naming the first ID not found. The
 * fields never change after construction.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityNotDisturbBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * MenuItem here is the project's com.rd.tengfei.view.item.MenuItem, not android.view.MenuItem.
   */
  @NonNull
  public final MenuItem menuItem;

  @NonNull
  public final NumberPicker npEnd;

  @NonNull
  public final NumberPicker npStart;

  @NonNull
  public final TitleBarItem titleBar;

  /**
   * npEnd comes before npStart; both are NumberPicker, so swapping the two arguments would still
   * compile and silently cross the pickers.
   */
  public ActivityNotDisturbBinding(@NonNull LinearLayout rootLayout, @NonNull MenuItem menuItem,
      @NonNull NumberPicker npEnd, @NonNull NumberPicker npStart,
      @NonNull TitleBarItem titleBar) {
    this.rootLayout = rootLayout;
    this.menuItem = menuItem;
    this.npEnd = npEnd;
    this.npStart = npStart;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root; the parent only affects its layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_not_disturb, parent, false);
    // A true attachToParent needs a non-null parent or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotDisturbBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    // menu_item is checked first and title_bar_item last; the first missing one is the ID
    // reported.
    missingId: {
      id = R.id.menu_item;
      MenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      // np_end is looked up before np_start, matching the constructor's argument order.
      id = R.id.np_end;
      NumberPicker npEnd = ViewBindings.findChildViewById(rootView, id);
      if (npEnd == null) {
        break missingId;
      }

      id = R.id.np_start;
      NumberPicker npStart = ViewBindings.findChildViewById(rootView, id);
      if (npStart == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityNotDisturbBinding((LinearLayout) rootView, menuItem, npEnd, npStart,
          titleBar);
    }
    // Turns the int ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
