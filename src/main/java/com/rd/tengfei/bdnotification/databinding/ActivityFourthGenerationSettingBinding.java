/*
 * Wraps the activity_fourth_generation_setting layout, whose root is a ConstraintLayout, exposing
 * sixteen child views as typed final fields. Both inflate overloads produce the root view and hand
 * it to bind. bind resolves each child by ID in declaration order and then calls the constructor.
 * A missing child makes bind throw a NullPointerException naming its ID, so any binding it returns
 * refers to real views.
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
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityFourthGenerationSettingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout root of the similar setting1 binding. Code
   * that swaps one binding for the other must account for the different root type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clApn;

  @NonNull
  public final ConstraintLayout clFota;

  @NonNull
  public final ConstraintLayout clVolte;

  /**
   * The only LinearLayout child bound here, found under the ID fota_upgrade.
   */
  @NonNull
  public final LinearLayout fotaUpgrade;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Filled from the ID tv_apn, not from an ID matching the field name.
   */
  @NonNull
  public final TextView tvApm;

  @NonNull
  public final TextView tvApnName;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFota;

  @NonNull
  public final TextView tvFotaUpgrage;

  @NonNull
  public final TextView tvFotaVersion;

  @NonNull
  public final TextView tvVolte;

  @NonNull
  public final TextView tvVolteVersion;

  /**
   * Held as plain View, so only View methods are available without a cast. vDivider2 is the same.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * Assigns the seventeen references (root plus sixteen children) unchanged. The annotations are
   * not checked at runtime, so callers other than bind must supply real views themselves.
   */
  public ActivityFourthGenerationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clApn, @NonNull ConstraintLayout clFota,
      @NonNull ConstraintLayout clVolte, @NonNull LinearLayout fotaUpgrade,
      @NonNull ImageView ivNext, @NonNull TitleBarItem titleBarItem, @NonNull TextView tvApm,
      @NonNull TextView tvApnName, @NonNull TextView tvDownload, @NonNull TextView tvFota,
      @NonNull TextView tvFotaUpgrage, @NonNull TextView tvFotaVersion, @NonNull TextView tvVolte,
      @NonNull TextView tvVolteVersion, @NonNull View vDivider1, @NonNull View vDivider2) {
    this.rootView = rootView;
    this.clApn = clApn;
    this.clFota = clFota;
    this.clVolte = clVolte;
    this.fotaUpgrade = fotaUpgrade;
    this.ivNext = ivNext;
    this.titleBarItem = titleBarItem;
    this.tvApm = tvApm;
    this.tvApnName = tvApnName;
    this.tvDownload = tvDownload;
    this.tvFota = tvFota;
    this.tvFotaUpgrage = tvFotaUpgrage;
    this.tvFotaVersion = tvFotaVersion;
    this.tvVolte = tvVolte;
    this.tvVolteVersion = tvVolteVersion;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root stored at construction.
    return rootView;
  }

  @NonNull
  public static ActivityFourthGenerationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root receives no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFourthGenerationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout's own root, which bind searches
    // and casts.
    View root = inflater.inflate(R.layout.activity_fourth_generation_setting, parent, false);
    if (attachToParent) {
      // Executed only for attachToParent true. A null parent here throws NullPointerException from
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFourthGenerationSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id set to the lookup that failed. For example, if the three ConstraintLayouts
    // resolve but fota_upgrade does not, the exception names fota_upgrade and the remaining twelve
    // lookups never run.
    missingId: {
      id = R.id.cl_apn;
      ConstraintLayout clApn = ViewBindings.findChildViewById(rootView, id);
      if (clApn == null) {
        break missingId;
      }

      id = R.id.cl_fota;
      ConstraintLayout clFota = ViewBindings.findChildViewById(rootView, id);
      if (clFota == null) {
        break missingId;
      }

      id = R.id.cl_volte;
      ConstraintLayout clVolte = ViewBindings.findChildViewById(rootView, id);
      if (clVolte == null) {
        break missingId;
      }

      id = R.id.fota_upgrade;
      LinearLayout fotaUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (fotaUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_apn;
      TextView tvApm = ViewBindings.findChildViewById(rootView, id);
      if (tvApm == null) {
        break missingId;
      }

      id = R.id.tv_apn_name;
      TextView tvApnName = ViewBindings.findChildViewById(rootView, id);
      if (tvApnName == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_fota;
      TextView tvFota = ViewBindings.findChildViewById(rootView, id);
      if (tvFota == null) {
        break missingId;
      }

      id = R.id.tv_fota_upgrage;
      TextView tvFotaUpgrage = ViewBindings.findChildViewById(rootView, id);
      if (tvFotaUpgrage == null) {
        break missingId;
      }

      id = R.id.tv_fota_version;
      TextView tvFotaVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFotaVersion == null) {
        break missingId;
      }

      id = R.id.tv_volte;
      TextView tvVolte = ViewBindings.findChildViewById(rootView, id);
      if (tvVolte == null) {
        break missingId;
      }

      id = R.id.tv_volte_version;
      TextView tvVolteVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVolteVersion == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // Reached only when all sixteen views exist. The root must be a ConstraintLayout, otherwise
      // the cast throws ClassCastException.
      return new ActivityFourthGenerationSettingBinding((ConstraintLayout) rootView, clApn, clFota,
          clVolte, fotaUpgrade, ivNext, titleBarItem, tvApm, tvApnName, tvDownload, tvFota,
          tvFotaUpgrage, tvFotaVersion, tvVolte, tvVolteVersion, vDivider1, vDivider2);
    }
    // Looks up the resource name of the failed ID so the message shows a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
