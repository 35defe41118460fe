/*
 * Gives typed access to the activity_background_guider layout: a LinearLayout root holding a title
 * bar and a WebView. inflate creates the tree and bind finds both children by id. bind returns the
 * holder only if both exist and otherwise throws a NullPointerException naming the first missing
 * id.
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

public final class ActivityBackgroundGuiderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final WebView webView;

  /**
   * Only assigns fields; bind checks that both views exist before calling this.
   */
  public ActivityBackgroundGuiderBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBackgroundGuiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundGuiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflating, so root remains the layout's LinearLayout for the cast
    // in bind.
    View root = inflater.inflate(R.layout.activity_background_guider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundGuiderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The title bar is looked up before the WebView, so if both are absent, the error names
      // title_bar_item.
      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.webView;
      // The result is cast to WebView by the assignment, so a view of another class at id webView
      // throws ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityBackgroundGuiderBinding((LinearLayout) rootView, titleBarItem, webView);
    }
    // Example: if the WebView is missing, the title bar already found is dropped, and the message
    // ends with :id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
