/*
 * Inflates the activity_permissions_setting layout and gathers its title bar and three MenuItem
 * rows into one holder with final fields. Each path goes through bind, which looks the children up
 * one by one in a fixed order. bind builds the holder only after every lookup succeeds. A missing
 * child ends binding with a NullPointerException carrying that child's resource name, so a layout
 * edit that drops or renames an id fails here at startup rather than later on use.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityPermissionsSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * MenuItem here is com.rd.tengfei.view.item.MenuItem, a View placed in the layout, not
   * android.view.MenuItem.
   */
  @NonNull
  public final MenuItem floatingWindowItem;

  @NonNull
  public final MenuItem phoneItem;

  @NonNull
  public final MenuItem smsItem;

  @NonNull
  public final TitleBarItem titleBar;

  public ActivityPermissionsSettingBinding(@NonNull LinearLayout root,
      @NonNull MenuItem floatingWindowItem, @NonNull MenuItem phoneItem, @NonNull MenuItem smsItem,
      @NonNull TitleBarItem titleBar) {
    this.root = root;
    this.floatingWindowItem = floatingWindowItem;
    this.phoneItem = phoneItem;
    this.smsItem = smsItem;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPermissionsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permissions_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsSettingBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // The layout ids do not match the field names: pm_floating_window maps to floatingWindowItem,
    // pm_phone to phoneItem, pm_sms to smsItem, and title_bar_item to titleBar. Renaming a field
    // therefore does not change which id is searched.
    missingId: {
      id = R.id.pm_floating_window;
      MenuItem floatingWindowItem = ViewBindings.findChildViewById(rootView, id);
      if (floatingWindowItem == null) {
        break missingId;
      }

      id = R.id.pm_phone;
      MenuItem phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.pm_sms;
      MenuItem smsItem = ViewBindings.findChildViewById(rootView, id);
      if (smsItem == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new ActivityPermissionsSettingBinding((LinearLayout) rootView, floatingWindowItem,
          phoneItem, smsItem, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
