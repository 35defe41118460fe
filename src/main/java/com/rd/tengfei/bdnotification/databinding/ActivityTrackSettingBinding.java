/*
 * Holds typed references to the views of the activity_track_setting layout: a root LinearLayout,
 * one MenuItem, three NumberPickers and a TitleBarItem. The inflate overloads build the layout and
 * pass its root to bind, which can also be called on a root inflated elsewhere. bind finds every
 * child by id before calling the constructor, so an instance built that way never holds a missing
 * view.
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

public final class ActivityTrackSettingBinding implements ViewBinding {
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

  public ActivityTrackSettingBinding(@NonNull LinearLayout rootView, @NonNull MenuItem menuItem,
      @NonNull NumberPicker npEnd, @NonNull NumberPicker npStart, @NonNull NumberPicker npTime,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.menuItem = menuItem;
    this.npEnd = npEnd;
    this.npStart = npStart;
    this.npTime = npTime;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root, not the parent.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_track_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackSettingBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so a break leaves it naming the view that was not
    // found.
    int id;
    missingId: {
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
      NumberPicker npTime = ViewBindings.findChildViewById(rootView, id);
      if (npTime == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed.
      return new ActivityTrackSettingBinding((LinearLayout) rootView, menuItem, npEnd, npStart,
          npTime, titleBarItem);
    }
    // Reached only by a break. Lookups stop at the first miss, so with np_end and np_start both
    // absent the message names only np_end, in the form '<package>:id/np_end'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
