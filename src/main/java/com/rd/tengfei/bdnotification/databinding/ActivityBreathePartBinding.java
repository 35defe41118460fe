/*
 * Binds the activity_breathe_part layout, which holds a tab layout, a title bar and a ViewPager
 * under a LinearLayout root. inflate produces the tree, and bind resolves each child by id in the
 * order tabLayout, title_bar_item, viewPager. Only when all three are found does bind build the
 * binding; otherwise it throws with the resource name of the first gap. The fields are final, so a
 * binding belongs to one inflated tree.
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

public final class ActivityBreathePartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final ViewPager viewPager;

  public ActivityBreathePartBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBreathePartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new tree is returned detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreathePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the inflated root rather than the parent. The root is
    // added to parent by hand only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_breathe_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreathePartBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // id is overwritten before each lookup, so when control breaks out it names exactly the view
    // that failed. For example, if only viewPager is missing, the first two lookups pass and the
    // message names viewPager.
    missingId: {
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

      // The tab layout and pager are passed as separate fields; this code does not link them to
      // each other.
      return new ActivityBreathePartBinding((LinearLayout) rootView, tabLayout, titleBarItem,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
