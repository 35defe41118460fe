/*
 * Wraps the activity_fourth_generation_setting1 layout, exposing its LinearLayout root and fifteen
 * children as typed final fields. Callers get an instance from either inflate overload, which
 * produce the root view and pass it to bind, or by calling bind on a view they already have. bind
 * looks up every child by ID in a fixed order, and the first absent one stops it with a
 * NullPointerException naming that ID. The object holds only view references set once in the
 * constructor.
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

public final class ActivityFourthGenerationSetting1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clApn;

  @NonNull
  public final ConstraintLayout clFota;

  @NonNull
  public final ConstraintLayout clVolte;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Filled from the ID tv_apn, so this field's name does not match its layout ID.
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
   * Typed as plain View because only the view itself is bound, with no widget-specific API. The
   * same holds for vDivider2.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  public ActivityFourthGenerationSetting1Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clApn, @NonNull ConstraintLayout clFota,
      @NonNull ConstraintLayout clVolte, @NonNull ImageView ivNext,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvApm, @NonNull TextView tvApnName,
      @NonNull TextView tvDownload, @NonNull TextView tvFota, @NonNull TextView tvFotaUpgrage,
      @NonNull TextView tvFotaVersion, @NonNull TextView tvVolte, @NonNull TextView tvVolteVersion,
      @NonNull View vDivider1, @NonNull View vDivider2) {
    this.rootView = rootView;
    this.clApn = clApn;
    this.clFota = clFota;
    this.clVolte = clVolte;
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
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ActivityFourthGenerationSetting1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFourthGenerationSetting1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the call returns the layout's root itself. With true,
    // LayoutInflater would return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_fourth_generation_setting1, parent, false);
    if (attachToParent) {
      // Only taken when attachToParent is true, which requires a non-null parent or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFourthGenerationSetting1Binding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so a break leaves the ID of the view just missed. For
    // example, if cl_apn through tv_fota resolve but tv_fota_upgrage does not, the message names
    // tv_fota_upgrage and the dividers are never searched.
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

      // The ID tv_apn fills the field tvApm.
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

      // Reached only after all fifteen lookups succeed. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ActivityFourthGenerationSetting1Binding((LinearLayout) rootView, clApn, clFota,
          clVolte, ivNext, titleBarItem, tvApm, tvApnName, tvDownload, tvFota, tvFotaUpgrage,
          tvFotaVersion, tvVolte, tvVolteVersion, vDivider1, vDivider2);
    }
    // Turns the numeric ID into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
