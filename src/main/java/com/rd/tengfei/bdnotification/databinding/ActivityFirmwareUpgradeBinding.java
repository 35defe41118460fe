/*
 * Wraps the activity_firmware_upgrade layout as typed references to its LinearLayout root and
 * eleven children. Either inflate overload produces the root view and then defers to bind, which
 * finds each child by ID in a fixed order and passes them to the constructor. If any child is
 * missing, bind throws instead of returning a partial object, so every field of a returned binding
 * refers to a real view.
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
import com.rd.tengfei.view.BorderProgressView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final TextView firmewareNewVersionTV;

  @NonNull
  public final TextView firmewareNormalVersionTv;

  @NonNull
  public final TextView firmewareProgressTv;

  /**
   * Despite the iv prefix this is a TextView, found under iv_firmwareupdate_notice. A view of
   * another type under that ID makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView ivFirmwareupdateNotice;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final BorderProgressView progressbar;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvFirmeware;

  @NonNull
  public final TextView tvUpgradeIng;

  /**
   * Assigns each argument to its field with no validation; bind is the path that ensures none are
   * missing.
   */
  public ActivityFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpgrade, @NonNull TextView firmewareNewVersionTV,
      @NonNull TextView firmewareNormalVersionTv, @NonNull TextView firmewareProgressTv,
      @NonNull TextView ivFirmwareupdateNotice, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull BorderProgressView progressbar,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvFirmeware,
      @NonNull TextView tvUpgradeIng) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.firmewareNewVersionTV = firmewareNewVersionTV;
    this.firmewareNormalVersionTv = firmewareNormalVersionTv;
    this.firmewareProgressTv = firmewareProgressTv;
    this.ivFirmwareupdateNotice = ivFirmwareupdateNotice;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.progressbar = progressbar;
    this.titleBarItem = titleBarItem;
    this.tvFirmeware = tvFirmeware;
    this.tvUpgradeIng = tvUpgradeIng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the LinearLayout root held since construction; repeated calls return the same
    // instance.
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so nothing is attached and no container
    // LayoutParams apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that inflate returns the layout's own root rather than the
    // parent. Attaching, if requested, happens separately below.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still set to the ID it tried. If the first four views
    // exist but iv_firmwareupdate_notice does not, the exception names iv_firmwareupdate_notice
    // and no later IDs are checked.
    missingId: {
      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.firmeware_newVersionTV;
      TextView firmewareNewVersionTV = ViewBindings.findChildViewById(rootView, id);
      if (firmewareNewVersionTV == null) {
        break missingId;
      }

      id = R.id.firmeware_normalVersionTv;
      TextView firmewareNormalVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (firmewareNormalVersionTv == null) {
        break missingId;
      }

      id = R.id.firmeware_progressTv;
      TextView firmewareProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (firmewareProgressTv == null) {
        break missingId;
      }

      id = R.id.iv_firmwareupdate_notice;
      TextView ivFirmwareupdateNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivFirmwareupdateNotice == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.progressbar;
      BorderProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_firmeware_pro;
      TextView tvFirmeware = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmeware == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_ing;
      TextView tvUpgradeIng = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeIng == null) {
        break missingId;
      }

      // Only reached when all eleven views were found. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityFirmwareUpgradeBinding((LinearLayout) rootView, btnUpgrade,
          firmewareNewVersionTV, firmewareNormalVersionTv, firmewareProgressTv,
          ivFirmwareupdateNotice, ivLeft, ivRight, progressbar, titleBarItem, tvFirmeware,
          tvUpgradeIng);
    }
    // Resolves the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
