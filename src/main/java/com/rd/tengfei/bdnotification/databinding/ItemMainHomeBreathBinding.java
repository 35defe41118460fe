/*
 * Holds typed references to the item_main_home_breath layout: a LinearLayout root, one
 * BorderProgressView and four TextViews. The inflate overloads build that layout, optionally add
 * it to a parent by hand, and pass the root to bind. bind checks breath_progress, tv_breath,
 * tv_breath_end, tv_breath_pro and tv_breath_tar in that order and either returns a binding
 * holding all five or throws for the first one not found.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.BorderProgressView;

public final class ItemMainHomeBreathBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BorderProgressView breathProgress;

  @NonNull
  public final TextView tvBreath;

  @NonNull
  public final TextView tvBreathEnd;

  @NonNull
  public final TextView tvBreathPro;

  @NonNull
  public final TextView tvBreathTar;

  /**
   * Takes the views as given; only bind checks that each one exists.
   */
  public ItemMainHomeBreathBinding(@NonNull LinearLayout rootView,
      @NonNull BorderProgressView breathProgress, @NonNull TextView tvBreath,
      @NonNull TextView tvBreathEnd, @NonNull TextView tvBreathPro, @NonNull TextView tvBreathTar) {
    this.rootView = rootView;
    this.breathProgress = breathProgress;
    this.tvBreath = tvBreath;
    this.tvBreathEnd = tvBreathEnd;
    this.tvBreathPro = tvBreathPro;
    this.tvBreathTar = tvBreathTar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeBreathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeBreathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still shapes the
    // root's layout params; attaching happens below only when asked for.
    View root = inflater.inflate(R.layout.item_main_home_breath, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeBreathBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.breath_progress;
      BorderProgressView breathProgress = ViewBindings.findChildViewById(rootView, id);
      if (breathProgress == null) {
        break missingId;
      }

      id = R.id.tv_breath;
      TextView tvBreath = ViewBindings.findChildViewById(rootView, id);
      if (tvBreath == null) {
        break missingId;
      }

      id = R.id.tv_breath_end;
      TextView tvBreathEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathEnd == null) {
        break missingId;
      }

      id = R.id.tv_breath_pro;
      TextView tvBreathPro = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathPro == null) {
        break missingId;
      }

      id = R.id.tv_breath_tar;
      TextView tvBreathTar = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathTar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMainHomeBreathBinding((LinearLayout) rootView, breathProgress, tvBreath,
          tvBreathEnd, tvBreathPro, tvBreathTar);
    }
    // id is left at the failing lookup's ID; for example, with tv_breath_end and tv_breath_tar
    // both gone, the break happens at tv_breath_end and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
