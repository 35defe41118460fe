/*
 * Gives typed, null-checked access to the views of the activity_splash_hot_ads layout through the
 * same ids and view classes as the cold-ads binding. inflate builds the tree and calls bind. bind
 * finds ad_log, ll_logo and splash_container in that order and passes them to the constructor.
 * rootContainer and rootView end up as the same RelativeLayout object.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ActivitySplashHotAdsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView adLog;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final FrameLayout splashContainer;

  public ActivitySplashHotAdsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adLog,
      @NonNull RelativeLayout rootContainer, @NonNull LinearLayout llLogo,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.adLog = adLog;
    this.rootContainer = rootContainer;
    this.llLogo = llLogo;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashHotAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashHotAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; with attachToParent true the root is
    // added through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_hot_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashHotAdsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_log;
      ImageView adLog = ViewBindings.findChildViewById(rootView, id);
      if (adLog == null) {
        break missingId;
      }

      // Aliases the root rather than searching for it, so both root fields point at one view; a
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.ll_logo;
      LinearLayout llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      return new ActivitySplashHotAdsBinding((RelativeLayout) rootView, adLog, rootContainer,
          llLogo, splashContainer);
    }
    // For a tree with ad_log and ll_logo but no splash_container, id ends as R.id.splash_container
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
