/*
 * Binds the activity_bs layout, whose root is a LinearLayoutCompat holding a title indicator, a
 * title bar and a ViewPager2. inflate builds the tree from the layout and hands its root to bind.
 * bind finds indicator_view, title_bar_item and vp_bs in that order and builds the binding from
 * them. The first one that is absent ends binding with a NullPointerException naming its resource
 * id, so each field of a returned binding is set.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.TitleIndicatorView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityBsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TitleIndicatorView indicatorView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final ViewPager2 vpBs;

  public ActivityBsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TitleIndicatorView indicatorView, @NonNull TitleBarItem titleBarItem,
      @NonNull ViewPager2 vpBs) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.titleBarItem = titleBarItem;
    this.vpBs = vpBs;
  }

  /**
   * Returns the root typed as LinearLayoutCompat, matching the cast in bind, so no cast is needed
   * at call sites.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout's root; parent contributes only layout params
    // until addView below.
    View root = inflater.inflate(R.layout.activity_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // With the checks in the order indicator_view, title_bar_item, vp_bs, a layout missing both
    // the indicator and the pager reports indicator_view.
    missingId: {
      id = R.id.indicator_view;
      TitleIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.vp_bs;
      ViewPager2 vpBs = ViewBindings.findChildViewById(rootView, id);
      if (vpBs == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; a plain LinearLayout root would throw
      // ClassCastException here.
      return new ActivityBsBinding((LinearLayoutCompat) rootView, indicatorView, titleBarItem,
          vpBs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
