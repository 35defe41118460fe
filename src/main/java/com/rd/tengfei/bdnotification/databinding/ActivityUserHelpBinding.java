/*
 * Wraps the activity_user_help layout: a root LinearLayout with a TitleBarItem and a WebView
 * beneath it. Both children are found by id in bind, which inflate calls after building the
 * layout.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityUserHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final WebView webView;

  public ActivityUserHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarItem titleBarItem, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBarItem = titleBarItem;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHelpBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the thrown message names the missing child.
    int id;
    missingId: {
      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.webView;
      // Reached only once title_bar_item was found, so if both views were missing the error
      // reports title_bar_item.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is only cast to LinearLayout.
      return new ActivityUserHelpBinding((LinearLayout) rootView, titleBarItem, webView);
    }
    // getResourceName returns the full '<package>:id/<name>' form, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
