/*
 * Gives typed access to the thirteen child views of the layout_sport_item resource: one ImageView,
 * six TextViews, three TypefaceTextViews and three AutoFitTextViews under a LinearLayout root.
 * Either inflate path builds the tree from that resource and passes its root to bind. bind walks
 * the ids in declaration order and constructs the binding only when all were found. A missing id
 * ends bind with an exception naming that id, and a view of the wrong class fails at its typed
 * lookup.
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
import com.rd.tengfei.view.text.AutoFitTextView;
import com.rd.tengfei.view.text.TypefaceTextView;

/**
 * Final class with only final fields; a binding is fixed to the views found at bind time and
 * cannot be pointed at a new tree.
 */
public final class LayoutSportItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMedal;

  /**
   * Typed TypefaceTextView, narrower than the plain TextView fields, so the view carrying this id
   * must be of that class.
   */
  @NonNull
  public final TypefaceTextView peisuValueRun;

  @NonNull
  public final TextView sportCalaryTitleRun;

  @NonNull
  public final TextView sportCalaryTitleUnitRun;

  @NonNull
  public final TypefaceTextView sportCaloriesValueRun;

  @NonNull
  public final TextView sportPeisuTitleRun;

  @NonNull
  public final TextView sportPeisuUnitRun;

  @NonNull
  public final TextView sportTimeTitleRun;

  @NonNull
  public final TextView sportTimeUnitRun;

  @NonNull
  public final TypefaceTextView sportTimeValueRun;

  /**
   * The three AutoFitTextView fields likewise require that class for their ids.
   */
  @NonNull
  public final AutoFitTextView tvCompany;

  @NonNull
  public final AutoFitTextView tvCompanyName;

  @NonNull
  public final AutoFitTextView tvCompanyUnit;

  /**
   * Parameter order matches the order in which bind passes its locals; several adjacent TextView
   * parameters mean a swapped pair would compile unnoticed.
   */
  public LayoutSportItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMedal,
      @NonNull TypefaceTextView peisuValueRun, @NonNull TextView sportCalaryTitleRun,
      @NonNull TextView sportCalaryTitleUnitRun, @NonNull TypefaceTextView sportCaloriesValueRun,
      @NonNull TextView sportPeisuTitleRun, @NonNull TextView sportPeisuUnitRun,
      @NonNull TextView sportTimeTitleRun, @NonNull TextView sportTimeUnitRun,
      @NonNull TypefaceTextView sportTimeValueRun, @NonNull AutoFitTextView tvCompany,
      @NonNull AutoFitTextView tvCompanyName, @NonNull AutoFitTextView tvCompanyUnit) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.peisuValueRun = peisuValueRun;
    this.sportCalaryTitleRun = sportCalaryTitleRun;
    this.sportCalaryTitleUnitRun = sportCalaryTitleUnitRun;
    this.sportCaloriesValueRun = sportCaloriesValueRun;
    this.sportPeisuTitleRun = sportPeisuTitleRun;
    this.sportPeisuUnitRun = sportPeisuUnitRun;
    this.sportTimeTitleRun = sportTimeTitleRun;
    this.sportTimeUnitRun = sportTimeUnitRun;
    this.sportTimeValueRun = sportTimeValueRun;
    this.tvCompany = tvCompany;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyUnit = tvCompanyUnit;
  }

  /**
   * Overrides ViewBinding.getRoot with a LinearLayout return, so the root needs no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root; with no parent, the inflater builds no layout params from the root's
   * own layout attributes.
   */
  @NonNull
  public static LayoutSportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root instead of parent, so bind always starts
    // from the layout root.
    View root = inflater.inflate(R.layout.layout_sport_item, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a lookup failure throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout with these ids among its descendants, so a root
   * inflated elsewhere can be bound too.
   */
  @NonNull
  public static LayoutSportItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.iv_medal;
      // Each lookup searches only below rootView, and its result is cast to the local's type.
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.peisu_value_run;
      TypefaceTextView peisuValueRun = ViewBindings.findChildViewById(rootView, id);
      if (peisuValueRun == null) {
        break missingId;
      }

      id = R.id.sport_calary_title_run;
      TextView sportCalaryTitleRun = ViewBindings.findChildViewById(rootView, id);
      if (sportCalaryTitleRun == null) {
        break missingId;
      }

      id = R.id.sport_calary_title_unit_run;
      TextView sportCalaryTitleUnitRun = ViewBindings.findChildViewById(rootView, id);
      if (sportCalaryTitleUnitRun == null) {
        break missingId;
      }

      id = R.id.sport_calories_value_run;
      TypefaceTextView sportCaloriesValueRun = ViewBindings.findChildViewById(rootView, id);
      if (sportCaloriesValueRun == null) {
        break missingId;
      }

      id = R.id.sport_peisu_title_run;
      TextView sportPeisuTitleRun = ViewBindings.findChildViewById(rootView, id);
      if (sportPeisuTitleRun == null) {
        break missingId;
      }

      id = R.id.sport_peisu_unit_run;
      TextView sportPeisuUnitRun = ViewBindings.findChildViewById(rootView, id);
      if (sportPeisuUnitRun == null) {
        break missingId;
      }

      id = R.id.sport_time_title_run;
      TextView sportTimeTitleRun = ViewBindings.findChildViewById(rootView, id);
      if (sportTimeTitleRun == null) {
        break missingId;
      }

      id = R.id.sport_time_unit_run;
      TextView sportTimeUnitRun = ViewBindings.findChildViewById(rootView, id);
      if (sportTimeUnitRun == null) {
        break missingId;
      }

      id = R.id.sport_time_value_run;
      TypefaceTextView sportTimeValueRun = ViewBindings.findChildViewById(rootView, id);
      if (sportTimeValueRun == null) {
        break missingId;
      }

      id = R.id.tv_company;
      AutoFitTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      AutoFitTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_unit;
      AutoFitTextView tvCompanyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyUnit == null) {
        break missingId;
      }

      // All thirteen lookups have passed; only the LinearLayout cast of the root can still fail.
      return new LayoutSportItemBinding((LinearLayout) rootView, ivMedal, peisuValueRun,
          sportCalaryTitleRun, sportCalaryTitleUnitRun, sportCaloriesValueRun, sportPeisuTitleRun,
          sportPeisuUnitRun, sportTimeTitleRun, sportTimeUnitRun, sportTimeValueRun, tvCompany,
          tvCompanyName, tvCompanyUnit);
    }
    // Example: if sport_time_unit_run is missing, the eight earlier lookups pass, id holds
    // R.id.sport_time_unit_run, and the message ends in id/sport_time_unit_run.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so logs show which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
