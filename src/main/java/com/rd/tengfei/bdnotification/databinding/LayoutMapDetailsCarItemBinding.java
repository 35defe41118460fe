/*
 * Binds the layout_map_details_car_item layout to twelve typed fields plus its LinearLayout root.
 * The inflate overloads build the tree and call bind, which looks up each child by id in
 * constructor order and builds the binding only when all of them are present. The field set
 * matches LayoutMapCarItemBinding except that the three trajectory_gps views are absent and tvTime
 * is added.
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
import com.rd.tengfei.view.text.AutoFitTextView;

public final class LayoutMapDetailsCarItemBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot returns this object unchanged.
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
  public final AutoFitTextView tvCompany;

  @NonNull
  public final AutoFitTextView tvCompanyUnit;

  @NonNull
  public final TextView tvTime;

  /**
   * Assigns the views without validating them; bind supplies views that it has already checked for
   * null.
   */
  public LayoutMapDetailsCarItemBinding(@NonNull LinearLayout root,
      @NonNull AutoFitTextView peisuValueRun, @NonNull TextView sportCalaryTitleRun,
      @NonNull TextView sportCalaryTitleUnitRun, @NonNull AutoFitTextView sportCaloriesValueRun,
      @NonNull AutoFitTextView sportPeisuTitleRun, @NonNull AutoFitTextView sportPeisuUnitRun,
      @NonNull AutoFitTextView sportTimeTitleRun, @NonNull AutoFitTextView sportTimeUnitRun,
      @NonNull AutoFitTextView sportTimeValueRun, @NonNull AutoFitTextView tvCompany,
      @NonNull AutoFitTextView tvCompanyUnit, @NonNull TextView tvTime) {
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
    this.tvCompany = tvCompany;
    this.tvCompanyUnit = tvCompanyUnit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the concrete LinearLayout type instead of the plain View that ViewBinding declares.
    return root;
  }

  @NonNull
  public static LayoutMapDetailsCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapDetailsCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can produce matching layout params; attachToRoot is
    // false, so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.layout_map_details_car_item, parent, false);
    // A true attachToParent with a null parent fails on the addView call, so callers must pass a
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so a failed bind leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMapDetailsCarItemBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the block, so the error message can name the
    // view that failed.
    int id;
    // Any null result breaks out of this block past the return, and only that path reaches the
    // throw below.
    missingId: {
      id = R.id.peisu_value_run;
      // The lookup searches only below rootView; null means no descendant carries the id. The
      // first null ends the search, and later ids go unchecked.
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

      id = R.id.tv_time;
      // tv_time is looked up last, so its absence means the eleven earlier lookups all succeeded.
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only once every view is non-null; a root that is not a LinearLayout raises
      // ClassCastException here instead.
      return new LayoutMapDetailsCarItemBinding((LinearLayout) rootView, peisuValueRun,
          sportCalaryTitleRun, sportCalaryTitleUnitRun, sportCaloriesValueRun, sportPeisuTitleRun,
          sportPeisuUnitRun, sportTimeTitleRun, sportTimeUnitRun, sportTimeValueRun, tvCompany,
          tvCompanyUnit, tvTime);
    }
    // Converts the failing id to its package:type/entry name. A layout without tv_time, for
    // example, yields a message ending in ":id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
