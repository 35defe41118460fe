/*
 * Binds the main bottom bar: a LinearLayout root holding three MainTabItem views for the device,
 * home and me tabs. inflate inflates R.layout.layout_main_bottom_bar and calls bind. bind looks up
 * tab_device, tab_home and tab_me in that order and throws, naming the first missing id, if any is
 * absent.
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
import com.rd.tengfei.view.item.MainTabItem;

public final class LayoutMainBottomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MainTabItem deviceTab;

  @NonNull
  public final MainTabItem homeTab;

  @NonNull
  public final MainTabItem meTab;

  /**
   * Takes the tabs in the order device, home, me. All three share one type, so swapped arguments
   * still compile and would bind the wrong tab to a field.
   */
  public LayoutMainBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull MainTabItem deviceTab, @NonNull MainTabItem homeTab, @NonNull MainTabItem meTab) {
    this.rootView = rootView;
    this.deviceTab = deviceTab;
    this.homeTab = homeTab;
    this.meTab = meTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the bar's root; parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.layout_main_bottom_bar, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBottomBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_device;
      MainTabItem deviceTab = ViewBindings.findChildViewById(rootView, id);
      if (deviceTab == null) {
        break missingId;
      }

      id = R.id.tab_home;
      MainTabItem homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.tab_me;
      MainTabItem meTab = ViewBindings.findChildViewById(rootView, id);
      if (meTab == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of layout_main_bottom_bar is not a LinearLayout.
      return new LayoutMainBottomBarBinding((LinearLayout) rootView, deviceTab, homeTab, meTab);
    }
    // For a missing home tab this gives a name of the form package:id/tab_home for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
