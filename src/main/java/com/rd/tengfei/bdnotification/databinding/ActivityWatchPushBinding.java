/*
 * Maps the activity_watch_push layout, whose top view is a LinearLayout, onto six typed children:
 * an image, a RelativeLayout, a progress bar, two text views and the title bar. inflate produces
 * the tree from that resource and passes the root to bind, which resolves each id in order, stops
 * at the first one missing, and otherwise builds the holder through the constructor.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityWatchPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivWatchDial;

  @NonNull
  public final RelativeLayout rlWatchBg;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ProgressBar watchProgressBar;

  public ActivityWatchPushBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWatchDial,
      @NonNull RelativeLayout rlWatchBg, @NonNull TextView textView5,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvProgress,
      @NonNull ProgressBar watchProgressBar) {
    this.rootView = rootView;
    this.ivWatchDial = ivWatchDial;
    this.rlWatchBg = rlWatchBg;
    this.textView5 = textView5;
    this.titleBarItem = titleBarItem;
    this.tvProgress = tvProgress;
    this.watchProgressBar = watchProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchPushBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; the manual addView
    // below keeps the return value the inflated root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_watch_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchPushBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and its id is reported.
    int id;
    // Lookup order is iv_watch_dial, rl_watch_bg, textView5, title_bar_item, tv_progress,
    // watch_progress_bar; if both textView5 and tv_progress are missing, only textView5 is
    // reported.
    missingId: {
      id = R.id.iv_watch_dial;
      ImageView ivWatchDial = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchDial == null) {
        break missingId;
      }

      id = R.id.rl_watch_bg;
      RelativeLayout rlWatchBg = ViewBindings.findChildViewById(rootView, id);
      if (rlWatchBg == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.watch_progress_bar;
      ProgressBar watchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressBar == null) {
        break missingId;
      }

      // The cast ties this class to a LinearLayout root; a different top view type fails here with
      // ClassCastException.
      return new ActivityWatchPushBinding((LinearLayout) rootView, ivWatchDial, rlWatchBg,
          textView5, titleBarItem, tvProgress, watchProgressBar);
    }
    // getResourceName turns the numeric id left by the break into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
