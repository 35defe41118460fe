/*
 * Wraps the inflated ECG screen layout and hands out typed references to its views. inflate builds
 * the view tree from the layout resource and passes it to bind. bind looks up each required child
 * by id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. Every field is final and set once in the constructor, so the binding holds the same view
 * objects for as long as it exists.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.rdutils.view.EcgView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityEcgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EcgView ecgView;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final LinearLayout linerBottom;

  @NonNull
  public final LinearLayout linerFinish;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvRepeatCheck;

  @NonNull
  public final TextView tvState;

  public ActivityEcgBinding(@NonNull RelativeLayout rootView, @NonNull EcgView ecgView,
      @NonNull ImageView stateImage, @NonNull LinearLayout linerBottom,
      @NonNull LinearLayout linerFinish, @NonNull RelativeLayout contentLayout,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvFinish,
      @NonNull TextView tvRepeatCheck, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ecgView = ecgView;
    this.stateImage = stateImage;
    this.linerBottom = linerBottom;
    this.linerFinish = linerFinish;
    this.contentLayout = contentLayout;
    this.titleBarItem = titleBarItem;
    this.tvFinish = tvFinish;
    this.tvRepeatCheck = tvRepeatCheck;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. parent is
    // still passed so the inflater can derive the root's layout params from it, and it must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup returns null and the block is left, id
      // still names the view that failed.
      id = R.id.ecg_view;
      EcgView ecgView = ViewBindings.findChildViewById(rootView, id);
      if (ecgView == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.liner_bottom;
      LinearLayout linerBottom = ViewBindings.findChildViewById(rootView, id);
      if (linerBottom == null) {
        break missingId;
      }

      id = R.id.liner_finish;
      LinearLayout linerFinish = ViewBindings.findChildViewById(rootView, id);
      if (linerFinish == null) {
        break missingId;
      }

      // There is no lookup here because the content layout is the root itself, so this step cannot
      // break out.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_repeat_check;
      TextView tvRepeatCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCheck == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all eight lookups have found a view.
      return new ActivityEcgBinding((RelativeLayout) rootView, ecgView, stateImage, linerBottom,
          linerFinish, contentLayout, titleBarItem, tvFinish, tvRepeatCheck, tvState);
    }
    // Turns the numeric id into its resource name for the message. For example, with ecg_view
    // present but iv_state absent, the search stops at the second lookup and the message ends in
    // id/iv_state, and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
