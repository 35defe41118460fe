/*
 * Gives typed access to the activity_vedio_course layout: a root LinearLayout holding a
 * FrameLayout, a TitleBarItem and a WebView. bind resolves the three children by id in that order
 * and builds the holder only when all exist. The inflate overloads create the view tree first and
 * pass its root to bind.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityVedioCourseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final WebView webView;

  public ActivityVedioCourseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flVideo, @NonNull TitleBarItem titleBarItem,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.titleBarItem = titleBarItem;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVedioCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVedioCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater derive the root's layout params from
    // it without adding it.
    View root = inflater.inflate(R.layout.activity_vedio_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVedioCourseBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump to the single throw below, with id still set
    // to that lookup.
    int id;
    missingId: {
      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast runs last, so a root of the wrong type surfaces as ClassCastException only when
      // every child is present.
      return new ActivityVedioCourseBinding((LinearLayout) rootView, flVideo, titleBarItem,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
