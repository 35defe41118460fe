/*
 * Binds the start-navigation layout layout_start_navi, whose root is a ConstraintLayout, to eight
 * typed child views: one image, one LinearLayout and six text views. Either inflate overload
 * builds the tree and routes it to bind. bind resolves each child by ID in a fixed order and
 * either returns a fully populated binding or throws on the first ID it cannot find. Callers keep
 * the binding and reach views through its final fields instead of calling findViewById themselves.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

/**
 * 开始导航界面
 */
public final class LayoutStartNaviBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckNav3d;

  @NonNull
  public final LinearLayout ll3dnavi;

  @NonNull
  public final TextView tv3dNavi;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvStartEmulatedNavi;

  @NonNull
  public final TextView tvStartNavi;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Every field is assigned once here and never changes. bind is the usual way to build one, since
   * it passes in views all found under the given root.
   */
  public LayoutStartNaviBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckNav3d, @NonNull LinearLayout ll3dnavi,
      @NonNull TextView tv3dNavi, @NonNull TextView tvDistance,
      @NonNull TextView tvStartEmulatedNavi, @NonNull TextView tvStartNavi,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheckNav3d = ivCheckNav3d;
    this.ll3dnavi = ll3dnavi;
    this.tv3dNavi = tv3dNavi;
    this.tvDistance = tvDistance;
    this.tvStartEmulatedNavi = tvStartEmulatedNavi;
    this.tvStartNavi = tvStartNavi;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartNaviBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means any layout parameters on the root tag are dropped until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_start_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartNaviBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor. id always holds the ID of the
    // lookup in progress, so after a break it names the missing view. Example: if tv_distance is
    // absent, the first three lookups succeed, id is R.id.tv_distance at the break, and the
    // exception text ends with that ID's resource name.
    missingId: {
      id = R.id.iv_check_nav3d;
      ImageView ivCheckNav3d = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckNav3d == null) {
        break missingId;
      }

      id = R.id.ll_3dnavi;
      LinearLayout ll3dnavi = ViewBindings.findChildViewById(rootView, id);
      if (ll3dnavi == null) {
        break missingId;
      }

      id = R.id.tv_3d_navi;
      TextView tv3dNavi = ViewBindings.findChildViewById(rootView, id);
      if (tv3dNavi == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_start_emulated_navi;
      TextView tvStartEmulatedNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvStartEmulatedNavi == null) {
        break missingId;
      }

      id = R.id.tv_start_navi;
      TextView tvStartNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNavi == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new LayoutStartNaviBinding((ConstraintLayout) rootView, ivCheckNav3d, ll3dnavi,
          tv3dNavi, tvDistance, tvStartEmulatedNavi, tvStartNavi, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
