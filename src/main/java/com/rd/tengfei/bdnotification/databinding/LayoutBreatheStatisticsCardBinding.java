/*
 * Gives code typed access to the breathe statistics card: a root LinearLayout plus thirteen
 * children, namely two images, two inner LinearLayouts, six texts and three plain views. inflate
 * builds the view tree and hands it to bind. bind looks each id up in turn and constructs the
 * holder only once all thirteen are found, so an instance built through bind never has a null
 * field. LayoutCalendarBreatheItemBinding calls this same bind on the card included in its layout,
 * which is how this holder also appears nested there.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutBreatheStatisticsCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBgPro;

  @NonNull
  public final ImageView ivSta;

  @NonNull
  public final LinearLayout lrStart;

  @NonNull
  public final LinearLayout lrStartU;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvCompletedTime;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndU;

  @NonNull
  public final TextView tvUndone;

  @NonNull
  public final TextView tvUndoneTime;

  @NonNull
  public final View vDefault;

  @NonNull
  public final View vStart;

  @NonNull
  public final View vStartU;

  /**
   * Stores the views exactly as given, with no checks; bind is the path that verifies them, so
   * calling this directly with views from another tree skips every id check.
   */
  public LayoutBreatheStatisticsCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBgPro, @NonNull ImageView ivSta, @NonNull LinearLayout lrStart,
      @NonNull LinearLayout lrStartU, @NonNull TextView tvCompleted,
      @NonNull TextView tvCompletedTime, @NonNull TextView tvEnd, @NonNull TextView tvEndU,
      @NonNull TextView tvUndone, @NonNull TextView tvUndoneTime, @NonNull View vDefault,
      @NonNull View vStart, @NonNull View vStartU) {
    this.rootView = rootView;
    this.ivBgPro = ivBgPro;
    this.ivSta = ivSta;
    this.lrStart = lrStart;
    this.lrStartU = lrStartU;
    this.tvCompleted = tvCompleted;
    this.tvCompletedTime = tvCompletedTime;
    this.tvEnd = tvEnd;
    this.tvEndU = tvEndU;
    this.tvUndone = tvUndone;
    this.tvUndoneTime = tvUndoneTime;
    this.vDefault = vDefault;
    this.vStart = vStart;
    this.vStartU = vStartU;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBreatheStatisticsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBreatheStatisticsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it, with attach false; when
    // attachToParent is true, parent must not be null for the addView below.
    View root = inflater.inflate(R.layout.layout_breathe_statistics_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBreatheStatisticsCardBinding bind(@NonNull View rootView) {
    // The labeled block replaces thirteen separate throws: any null result breaks out with id
    // still set to the failing lookup, and the code after the block turns that id into a name for
    // the message.
    int id;
    missingId: {
      id = R.id.iv_bg_pro;
      ImageView ivBgPro = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPro == null) {
        break missingId;
      }

      id = R.id.iv_sta;
      ImageView ivSta = ViewBindings.findChildViewById(rootView, id);
      if (ivSta == null) {
        break missingId;
      }

      id = R.id.lr_start;
      LinearLayout lrStart = ViewBindings.findChildViewById(rootView, id);
      if (lrStart == null) {
        break missingId;
      }

      id = R.id.lr_start_u;
      LinearLayout lrStartU = ViewBindings.findChildViewById(rootView, id);
      if (lrStartU == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_completed_time;
      TextView tvCompletedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTime == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_u;
      TextView tvEndU = ViewBindings.findChildViewById(rootView, id);
      if (tvEndU == null) {
        break missingId;
      }

      id = R.id.tv_undone;
      TextView tvUndone = ViewBindings.findChildViewById(rootView, id);
      if (tvUndone == null) {
        break missingId;
      }

      id = R.id.tv_undone_time;
      TextView tvUndoneTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUndoneTime == null) {
        break missingId;
      }

      // The three plain View fields are looked up with View as the target type, so a widget of any
      // class carrying these ids satisfies the lookup.
      id = R.id.v_default;
      View vDefault = ViewBindings.findChildViewById(rootView, id);
      if (vDefault == null) {
        break missingId;
      }

      id = R.id.v_start;
      View vStart = ViewBindings.findChildViewById(rootView, id);
      if (vStart == null) {
        break missingId;
      }

      id = R.id.v_start_u;
      View vStartU = ViewBindings.findChildViewById(rootView, id);
      if (vStartU == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type passes all the child lookups but
      // then fails here with a ClassCastException.
      return new LayoutBreatheStatisticsCardBinding((LinearLayout) rootView, ivBgPro, ivSta,
          lrStart, lrStartU, tvCompleted, tvCompletedTime, tvEnd, tvEndU, tvUndone, tvUndoneTime,
          vDefault, vStart, vStartU);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so if tv_end is
    // missing the message names the id tv_end rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
