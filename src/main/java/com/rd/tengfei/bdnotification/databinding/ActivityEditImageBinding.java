/*
 * Binds the image-editing layout, which holds a drawing view, a tabbed pager, background and title
 * areas, and close and confirm icons. Callers reach it through inflate, which builds the tree from
 * the layout resource and then calls bind; bind can also be used on a tree inflated elsewhere.
 * bind looks up eleven ids one after another and stops at the first that yields null, turning that
 * id into a resource name for the thrown exception.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.watchdial.view.DrawPenView;
import com.rd.tengfei.view.CustomViewPager;

public final class ActivityEditImageBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, which getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final DrawPenView drawPenView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMakesure;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Takes views that have already been found. It does no lookups or null checks itself, so only
   * the path through bind ensures every field is filled.
   */
  public ActivityEditImageBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clTitle, @NonNull DrawPenView drawPenView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivMakesure, @NonNull LinearLayout llBg, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTitle, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clTitle = clTitle;
    this.drawPenView = drawPenView;
    this.flContent = flContent;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivMakesure = ivMakesure;
    this.llBg = llBg;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. When attachToParent is true, the root is added below
    // with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id first keeps it equal to the lookup in progress, which is what the exception at
      // the end reports.
      id = R.id.cardview;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.drawPenView;
      DrawPenView drawPenView = ViewBindings.findChildViewById(rootView, id);
      if (drawPenView == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_makesure;
      ImageView ivMakesure = ViewBindings.findChildViewById(rootView, id);
      if (ivMakesure == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last of the eleven lookups. If only this one is missing, ten views are found first and
      // then discarded when the exception is thrown.
      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every local is non-null here, so the constructor receives a complete set.
      return new ActivityEditImageBinding((LinearLayout) rootView, cardView, clTitle, drawPenView,
          flContent, ivBg, ivClose, ivMakesure, llBg, tabLayout, tvTitle, viewPager);
    }
    // getResourceName maps the int id back to a readable name, so the message shows, for example,
    // id/tab_layout rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
