/*
 * Wraps the activity_firmware_upgrade1 layout so callers reach its root LinearLayout and ten child
 * views through typed final fields instead of repeated ID lookups. Both inflate overloads end in
 * bind. A view inflated elsewhere can also be passed straight to bind, which resolves every child
 * by ID and hands them all to the constructor. The object holds only view references fixed at
 * construction, so each inflated layout needs its own binding.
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

public final class ActivityFirmwareUpgrade1Binding implements ViewBinding {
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

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final BorderProgressView progressbar;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Filled from the ID tv_firmeware_pro, so the field name and its layout ID differ.
   */
  @NonNull
  public final TextView tvFirmeware;

  @NonNull
  public final TextView tvUpgradeIng;

  public ActivityFirmwareUpgrade1Binding(@NonNull LinearLayout rootView,
                                          @NonNull TextView btnUpgrade,
                                          @NonNull TextView firmewareNewVersionTV,
                                          @NonNull TextView firmewareNormalVersionTv,
                                          @NonNull TextView firmewareProgressTv, @NonNull ImageView ivLeft,
                                          @NonNull ImageView ivRight, @NonNull BorderProgressView progressbar,
                                          @NonNull TitleBarItem titleBarItem, @NonNull TextView tvFirmeware,
                                          @NonNull TextView tvUpgradeIng) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.firmewareNewVersionTV = firmewareNewVersionTV;
    this.firmewareNormalVersionTv = firmewareNormalVersionTv;
    this.firmewareProgressTv = firmewareProgressTv;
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
    // Returns the top-level view that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgrade1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgrade1Binding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies
    // LayoutParams. LayoutInflater would otherwise return the parent instead of the layout's own
    // root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade1, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpgrade1Binding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the last lookup tried, so breaking out leaves it naming the
    // missing view. For example, if btn_upgrade resolves but firmeware_newVersionTV does not, the
    // message names firmeware_newVersionTV.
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

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityFirmwareUpgrade1Binding((LinearLayout) rootView, btnUpgrade,
          firmewareNewVersionTV, firmewareNormalVersionTv, firmewareProgressTv, ivLeft, ivRight,
          progressbar, titleBarItem, tvFirmeware, tvUpgradeIng);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
