/*
 * Gives typed, null-checked access to the views of the activity_splash_cold_ads layout. Either
 * inflate overload builds the tree and passes its root to bind. bind finds ad_log, ll_logo and
 * splash_container by id, in that order, and hands them to the constructor. The root must be a
 * RelativeLayout and is kept twice, as rootView and rootContainer.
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

public final class ActivitySplashColdAdsBinding implements ViewBinding {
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

  public ActivitySplashColdAdsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adLog,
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
  public static ActivitySplashColdAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashColdAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with the parent's layout params, while false
    // keeps it detached; attaching is left to addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_cold_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashColdAdsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_log;
      ImageView adLog = ViewBindings.findChildViewById(rootView, id);
      if (adLog == null) {
        break missingId;
      }

      // The root is the container itself, so there is no lookup; a root of another class fails
      // here with ClassCastException, not with the missing-view message.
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

      return new ActivitySplashColdAdsBinding((RelativeLayout) rootView, adLog, rootContainer,
          llLogo, splashContainer);
    }
    // If ad_log is found but ll_logo is not, id still holds R.id.ll_logo and the message carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
