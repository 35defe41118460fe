/*
 * Gives typed access to the activity_auto_monitor_bs_layout layout. It uses the same six ids and
 * view classes as ActivityAutoHeartBinding: a MenuItem, three NumberPickers, a title bar and an
 * AutoFitTextView under a LinearLayout root. inflate creates the tree and bind resolves the
 * children by id in a fixed order. bind returns a complete holder or throws a NullPointerException
 * naming the first id it cannot find. The ids match, but the two layouts are separate resources,
 * so each holder must be bound from its own layout.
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
import com.rd.tengfei.view.text.AutoFitTextView;

public final class ActivityAutoMonitorBsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem menuItem;

  @NonNull
  public final NumberPicker npEnd;

  @NonNull
  public final NumberPicker npStart;

  @NonNull
  public final NumberPicker npTime;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final AutoFitTextView tvCspl;

  /**
   * Stores references only. Verification happens in bind, which calls this after all six lookups
   * succeed.
   */
  public ActivityAutoMonitorBsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItem menuItem, @NonNull NumberPicker npEnd, @NonNull NumberPicker npStart,
      @NonNull NumberPicker npTime, @NonNull TitleBarItem titleBarItem,
      @NonNull AutoFitTextView tvCspl) {
    this.rootView = rootView;
    this.menuItem = menuItem;
    this.npEnd = npEnd;
    this.npStart = npStart;
    this.npTime = npTime;
    this.titleBarItem = titleBarItem;
    this.tvCspl = tvCspl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoMonitorBsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent. The result is unattached until the caller adds
    // getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoMonitorBsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the layout's root. If attachToParent is
    // set, that root is then added to parent, so bind never receives the parent itself.
    View root = inflater.inflate(R.layout.activity_auto_monitor_bs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoMonitorBsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The lookups follow the same order as in ActivityAutoHeartBinding, starting with menu_item.
      // The first absent id in this order is the one reported.
      id = R.id.menu_item;
      MenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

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

      id = R.id.np_time;
      // Each result is cast to the declared variable type, so a non-NumberPicker at np_time throws
      // ClassCastException here instead of the missing-view error.
      NumberPicker npTime = ViewBindings.findChildViewById(rootView, id);
      if (npTime == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_cspl;
      AutoFitTextView tvCspl = ViewBindings.findChildViewById(rootView, id);
      if (tvCspl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityAutoMonitorBsLayoutBinding((LinearLayout) rootView, menuItem, npEnd,
          npStart, npTime, titleBarItem, tvCspl);
    }
    // Example: if title_bar_item is missing, the menu item and the three pickers already found are
    // discarded, and the message ends with :id/title_bar_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
