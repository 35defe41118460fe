/*
 * Binds the activity_notifications layout, exposing its two MenuItem rows, a RecyclerView, a title
 * bar and a text view under a LinearLayout root. inflate creates the views from the layout
 * resource and passes the root to bind. bind resolves each child by ID in a fixed order and throws
 * naming the first missing ID, so a returned binding has every field filled. All fields are final
 * and set only in the constructor.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound to R.id.mi_all; MenuItem is the project's own class from com.rd.tengfei.view.item.
   */
  @NonNull
  public final MenuItem miAll;

  @NonNull
  public final MenuItem miBattery;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView tvMsg;

  /**
   * miAll and miBattery share the MenuItem type, so their argument order is not checked by the
   * compiler; swapping them would bind each field to the other row.
   */
  public ActivityNotificationsBinding(@NonNull LinearLayout rootLayout, @NonNull MenuItem miAll,
      @NonNull MenuItem miBattery, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarItem titleBar, @NonNull TextView tvMsg) {
    this.rootLayout = rootLayout;
    this.miAll = miAll;
    this.miBattery = miBattery;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root; a given parent only supplies
    // its layout parameters.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    // mi_all is tried first and tv_msg last; when several are missing the error names the
    // earliest.
    missingId: {
      id = R.id.mi_all;
      MenuItem miAll = ViewBindings.findChildViewById(rootView, id);
      if (miAll == null) {
        break missingId;
      }

      id = R.id.mi_battery;
      MenuItem miBattery = ViewBindings.findChildViewById(rootView, id);
      if (miBattery == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityNotificationsBinding((LinearLayout) rootView, miAll, miBattery,
          recyclerView, titleBar, tvMsg);
    }
    // Translates the numeric ID into a name such as package:id/tv_msg so the failure names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
