/*
 * Binds a screen whose root is a LinearLayoutCompat holding a TitleIndicatorView, a title bar and
 * a ViewPager2. inflate builds R.layout.activity_met_layout and passes the root to bind. bind
 * looks up the three children in order and builds the binding only when all are present, otherwise
 * throwing a NullPointerException with the first missing id's name.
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

public final class ActivityMetLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, unlike the LinearLayout roots of the other bindings here, so
   * getRoot returns that type.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TitleIndicatorView indicatorView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final ViewPager2 vpMet;

  public ActivityMetLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TitleIndicatorView indicatorView, @NonNull TitleBarItem titleBarItem,
      @NonNull ViewPager2 vpMet) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.titleBarItem = titleBarItem;
    this.vpMet = vpMet;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated view; attaching, when asked, is done by
    // addView below.
    View root = inflater.inflate(R.layout.activity_met_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMetLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.indicator_view;
      // Only descendants of rootView are searched; a view with this id of another class throws
      // ClassCastException on assignment.
      TitleIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.vp_met;
      ViewPager2 vpMet = ViewBindings.findChildViewById(rootView, id);
      if (vpMet == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat or subclass.
      return new ActivityMetLayoutBinding((LinearLayoutCompat) rootView, indicatorView,
          titleBarItem, vpMet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
