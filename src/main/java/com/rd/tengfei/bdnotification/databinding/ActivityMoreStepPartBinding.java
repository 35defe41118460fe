/*
 * Binds R.layout.activity_more_step_part, a tabbed screen with an XTabLayout, a title bar and a
 * ViewPager under a LinearLayout root. The fields and lookups match ActivityMoreSleepBinding id
 * for id, and only the layout inflated differs. bind therefore accepts any LinearLayout root that
 * supplies these ids. It stops at the first missing id and throws a NullPointerException carrying
 * its name.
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
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityMoreStepPartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Keeps the given views as they are; bind is where their presence is checked.
   */
  public ActivityMoreStepPartBinding(@NonNull LinearLayout rootView,
      @NonNull XTabLayout tabLayout, @NonNull TitleBarItem titleBarItem,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBarItem = titleBarItem;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreStepPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreStepPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to build layout params; attachToRoot false keeps root as the inflated
    // view.
    View root = inflater.inflate(R.layout.activity_more_step_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreStepPartBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Order decides the report: with both tabLayout and viewPager absent, the message names
      // tabLayout.
      id = R.id.tabLayout;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All three views were found; the cast needs a LinearLayout root.
      return new ActivityMoreStepPartBinding((LinearLayout) rootView, tabLayout, titleBarItem,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind declare no exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
