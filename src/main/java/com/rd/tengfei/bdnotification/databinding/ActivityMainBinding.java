/*
 * Binds the main screen layout, a root LinearLayout holding an included bottom bar and a
 * ViewPager2. inflate builds R.layout.activity_main and hands the root to bind. bind resolves the
 * bottom bar first and wraps it in its own binding, then finds the pager. It throws a
 * NullPointerException that names the first id it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.rd.tengfei.bdnotification.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a view; the bar's child views are reached through it.
   */
  @NonNull
  public final LayoutMainBottomBarBinding bottomBar;

  @NonNull
  public final ViewPager2 pager;

  public ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutMainBottomBarBinding bottomBar, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomBar;
      // Looked up as a plain View because it is the root of an included layout whose children
      // LayoutMainBottomBarBinding binds.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      LayoutMainBottomBarBinding binding_bottomBar = LayoutMainBottomBarBinding.bind(bottomBar);

      id = R.id.m_view_pager;
      // The layout id is m_view_pager though the field is named pager.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast needs the layout root to be a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, binding_bottomBar, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
