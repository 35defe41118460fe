/*
 * Gives typed access to the children of the layout_map_car_item layout through public final
 * fields, so callers avoid repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds fourteen children by id in a fixed order and hands them,
 * with the root cast to LinearLayout, to the constructor. bind returns a binding only when every
 * one of those children is found; otherwise it throws an exception naming the first id it could
 * not find.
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

public final class LayoutMapCarItemBinding implements ViewBinding {
  /**
   * The root of the inflated layout, the same object that was passed to bind and the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AutoFitTextView peisuValueRun;

  @NonNull
  public final TextView sportCalaryTitleRun;

  @NonNull
  public final TextView sportCalaryTitleUnitRun;

  @NonNull
  public final AutoFitTextView sportCaloriesValueRun;

  @NonNull
  public final AutoFitTextView sportPeisuTitleRun;

  @NonNull
  public final AutoFitTextView sportPeisuUnitRun;

  @NonNull
  public final AutoFitTextView sportTimeTitleRun;

  @NonNull
  public final AutoFitTextView sportTimeUnitRun;

  @NonNull
  public final AutoFitTextView sportTimeValueRun;

  @NonNull
  public final ImageView trajectoryGpsImageView;

  @NonNull
  public final LinearLayout trajectoryGpsLl;

  @NonNull
  public final TextView trajectoryGpsTextView;

  @NonNull
  public final AutoFitTextView tvCompany;

  @NonNull
  public final AutoFitTextView tvCompanyUnit;

  /**
   * Stores each view as given, with no checks of its own; the non-null guarantee comes from bind,
   * which calls this only after every lookup has succeeded.
   */
  public LayoutMapCarItemBinding(@NonNull LinearLayout root, @NonNull AutoFitTextView peisuValueRun,
      @NonNull TextView sportCalaryTitleRun, @NonNull TextView sportCalaryTitleUnitRun,
      @NonNull AutoFitTextView sportCaloriesValueRun, @NonNull AutoFitTextView sportPeisuTitleRun,
      @NonNull AutoFitTextView sportPeisuUnitRun, @NonNull AutoFitTextView sportTimeTitleRun,
      @NonNull AutoFitTextView sportTimeUnitRun, @NonNull AutoFitTextView sportTimeValueRun,
      @NonNull ImageView trajectoryGpsImageView, @NonNull LinearLayout trajectoryGpsLl,
      @NonNull TextView trajectoryGpsTextView, @NonNull AutoFitTextView tvCompany,
      @NonNull AutoFitTextView tvCompanyUnit) {
    this.root = root;
    this.peisuValueRun = peisuValueRun;
    this.sportCalaryTitleRun = sportCalaryTitleRun;
    this.sportCalaryTitleUnitRun = sportCalaryTitleUnitRun;
    this.sportCaloriesValueRun = sportCaloriesValueRun;
    this.sportPeisuTitleRun = sportPeisuTitleRun;
    this.sportPeisuUnitRun = sportPeisuUnitRun;
    this.sportTimeTitleRun = sportTimeTitleRun;
    this.sportTimeUnitRun = sportTimeUnitRun;
    this.sportTimeValueRun = sportTimeValueRun;
    this.trajectoryGpsImageView = trajectoryGpsImageView;
    this.trajectoryGpsLl = trajectoryGpsLl;
    this.trajectoryGpsTextView = trajectoryGpsTextView;
    this.tvCompany = tvCompany;
    this.tvCompanyUnit = tvCompanyUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
    // without a cast.
    return root;
  }

  @NonNull
  public static LayoutMapCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must put getRoot() into a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent's type, while the return value stays the layout's own root rather than the
    // parent. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.layout_map_car_item, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing child throws only after the root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMapCarItemBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. When a lookup fails, the break leaves it at the id
    // that was not found, and the message after the block reports that id.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so falling out of
    // the block happens only on failure.
    missingId: {
      id = R.id.peisu_value_run;
      // findChildViewById searches the descendants of rootView and yields null when the id is
      // absent. Lookups follow constructor order and stop at the first null, so later ids are
      // never checked.
      AutoFitTextView peisuValueRun = ViewBindings.findChildViewById(rootView, id);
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
      AutoFitTextView sportCaloriesValueRun = ViewBindings.findChildViewById(rootView, id);
      if (sportCaloriesValueRun == null) {
        break missingId;
      }

      id = R.id.sport_peisu_title_run;
      AutoFitTextView sportPeisuTitleRun = ViewBindings.findChildViewById(rootView, id);
      if (sportPeisuTitleRun == null) {
        break missingId;
      }

      id = R.id.sport_peisu_unit_run;
      AutoFitTextView sportPeisuUnitRun = ViewBindings.findChildViewById(rootView, id);
      if (sportPeisuUnitRun == null) {
        break missingId;
      }

      id = R.id.sport_time_title_run;
      AutoFitTextView sportTimeTitleRun = ViewBindings.findChildViewById(rootView, id);
      if (sportTimeTitleRun == null) {
        break missingId;
      }

      id = R.id.sport_time_unit_run;
      AutoFitTextView sportTimeUnitRun = ViewBindings.findChildViewById(rootView, id);
      if (sportTimeUnitRun == null) {
        break missingId;
      }

      id = R.id.sport_time_value_run;
      AutoFitTextView sportTimeValueRun = ViewBindings.findChildViewById(rootView, id);
      if (sportTimeValueRun == null) {
        break missingId;
      }

      id = R.id.trajectory_gps_imageView;
      ImageView trajectoryGpsImageView = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryGpsImageView == null) {
        break missingId;
      }

      id = R.id.trajectory_gps_ll;
      LinearLayout trajectoryGpsLl = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryGpsLl == null) {
        break missingId;
      }

      id = R.id.trajectory_gps_textView;
      TextView trajectoryGpsTextView = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryGpsTextView == null) {
        break missingId;
      }

      id = R.id.tv_company;
      AutoFitTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_unit;
      AutoFitTextView tvCompanyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyUnit == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; the cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new LayoutMapCarItemBinding((LinearLayout) rootView, peisuValueRun,
          sportCalaryTitleRun, sportCalaryTitleUnitRun, sportCaloriesValueRun, sportPeisuTitleRun,
          sportPeisuUnitRun, sportTimeTitleRun, sportTimeUnitRun, sportTimeValueRun,
          trajectoryGpsImageView, trajectoryGpsLl, trajectoryGpsTextView, tvCompany, tvCompanyUnit);
    }
    // getResourceName formats the id as package:type/entry. For example, if tv_company is absent
    // but the twelve lookups before it succeed, the message ends in ":id/tv_company".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
