/*
 * Gives typed access to the activity_auto_heart layout: a LinearLayout root, a MenuItem, three
 * NumberPickers, a title bar and an AutoFitTextView. inflate creates the tree and bind resolves
 * these six children by id in a fixed order. bind constructs the holder only after every lookup
 * succeeds and otherwise throws a NullPointerException naming the first missing id. getRoot
 * exposes the bound root.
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

public final class ActivityAutoHeartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem menuItem;

  /**
   * npEnd, npStart and npTime are bound from ids np_end, np_start and np_time. Each must be a
   * NumberPicker, or the assignment in bind throws ClassCastException.
   */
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
   * The constructor only stores the given views; it does not look anything up or check for null.
   */
  public ActivityAutoHeartBinding(@NonNull LinearLayout rootView, @NonNull MenuItem menuItem,
      @NonNull NumberPicker npEnd, @NonNull NumberPicker npStart, @NonNull NumberPicker npTime,
      @NonNull TitleBarItem titleBarItem, @NonNull AutoFitTextView tvCspl) {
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
  public static ActivityAutoHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflating, so root stays the layout's LinearLayout, which
    // bind casts.
    View root = inflater.inflate(R.layout.activity_auto_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoHeartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The order is menu_item, np_end, np_start, np_time, title_bar_item, tv_cspl. For example,
      // if np_start and tv_cspl are both absent, only np_start is reported.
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

      id = R.id.tv_cspl;
      AutoFitTextView tvCspl = ViewBindings.findChildViewById(rootView, id);
      if (tvCspl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityAutoHeartBinding((LinearLayout) rootView, menuItem, npEnd, npStart, npTime,
          titleBarItem, tvCspl);
    }
    // getResourceName turns the failing id into its package:type/entry name, so a missing tv_cspl
    // produces a message ending in :id/tv_cspl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
