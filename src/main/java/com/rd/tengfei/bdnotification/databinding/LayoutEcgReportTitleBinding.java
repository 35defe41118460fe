/*
 * Binds layout_ecg_report_title to a LinearLayout root and five TextView fields, with each unit
 * field paired by name with a value field. inflate builds the tree and hands its root to bind.
 * bind resolves tv_heart, tv_stature, tv_stature_unit, tv_weight and tv_weight_unit in that order.
 * It either returns a binding with every field set or throws a NullPointerException on the first
 * id that is missing.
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

public final class LayoutEcgReportTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvStature;

  @NonNull
  public final TextView tvStatureUnit;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * All five views are TextViews, so a swapped argument still compiles. Keep the order tvHeart,
   * tvStature, tvStatureUnit, tvWeight, tvWeightUnit to match the call in bind.
   */
  public LayoutEcgReportTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeart,
      @NonNull TextView tvStature, @NonNull TextView tvStatureUnit, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightUnit) {
    this.rootView = rootView;
    this.tvHeart = tvHeart;
    this.tvStature = tvStature;
    this.tvStatureUnit = tvStatureUnit;
    this.tvWeight = tvWeight;
    this.tvWeightUnit = tvWeightUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEcgReportTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEcgReportTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's own root, then
    // attached by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ecg_report_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEcgReportTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // If both tv_stature_unit and tv_weight_unit were absent, the lookups would pass tv_heart
      // and tv_stature and stop at tv_stature_unit. Only that name would appear in the message.
      id = R.id.tv_heart;
      TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tv_stature;
      TextView tvStature = ViewBindings.findChildViewById(rootView, id);
      if (tvStature == null) {
        break missingId;
      }

      id = R.id.tv_stature_unit;
      TextView tvStatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStatureUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, or it throws ClassCastException
      // after all five lookups have passed.
      return new LayoutEcgReportTitleBinding((LinearLayout) rootView, tvHeart, tvStature,
          tvStatureUnit, tvWeight, tvWeightUnit);
    }
    // The id kept from the failed step is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
