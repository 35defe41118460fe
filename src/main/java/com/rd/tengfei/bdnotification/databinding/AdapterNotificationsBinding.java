/*
 * Wraps the adapter_notifications layout, a LinearLayout root around a single MenuItem view.
 * inflate creates the tree and calls bind, which looks up menu_item and either returns the binding
 * or throws. As a result, menuItem is never null on a returned binding.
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

public final class AdapterNotificationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem menuItem;

  public AdapterNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItem menuItem) {
    this.rootView = rootView;
    this.menuItem = menuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the root is added by hand below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup the labeled block has one exit, so id is always menu_item when the
    // exception is built.
    missingId: {
      id = R.id.menu_item;
      MenuItem menuItem = (MenuItem) ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      return new AdapterNotificationsBinding((LinearLayout) rootView, menuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
