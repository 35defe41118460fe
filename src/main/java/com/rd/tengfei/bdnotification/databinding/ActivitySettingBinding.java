/*
 * Maps an inflated activity_setting tree to an object holding the LinearLayout root, six MenuItem
 * rows and the title bar. Both inflate overloads finish in bind, which checks the seven ids in
 * declaration order and builds the binding only when all exist. The first absent one aborts with
 * an exception naming it. The references are final and fixed to the tree that was bound.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

/**
 * Inflates ActivitySettingBinding from activity_setting.xml and exposes its root, its setting menu items and the title bar.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names drop the mi_ prefix of their ids: accountAndSecurityItem comes from
   * R.id.mi_account_and_security, and the other MenuItem fields follow the same pattern.
   */
  @NonNull
  public final MenuItem accountAndSecurityItem;

  @NonNull
  public final MenuItem backGuiderItem;

  @NonNull
  public final MenuItem langItem;

  @NonNull
  public final MenuItem permissionsSettingItem;

  @NonNull
  public final MenuItem tempItem;

  @NonNull
  public final MenuItem unitItem;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Assigns without checks; only bind ensures the seven views are non-null before calling this.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItem accountAndSecurityItem, @NonNull MenuItem backGuiderItem,
      @NonNull MenuItem langItem, @NonNull MenuItem permissionsSettingItem,
      @NonNull MenuItem tempItem, @NonNull MenuItem unitItem,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.accountAndSecurityItem = accountAndSecurityItem;
    this.backGuiderItem = backGuiderItem;
    this.langItem = langItem;
    this.permissionsSettingItem = permissionsSettingItem;
    this.tempItem = tempItem;
    this.unitItem = unitItem;
    this.titleBarItem = titleBarItem;
  }

  /**
   * Returns the activity_setting.xml root view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the settings activity layout using the supplied layout inflater without attaching it to a parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the settings activity layout and optionally attaches the generated root view to the supplied parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching happens in the next step, which
    // dereferences parent, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the inflated settings layout views by resolving every referenced view id and throwing a descriptive NullPointerException when a required view is missing.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; for example, if mi_temp is missing, the first four MenuItem
    // lookups succeed, the block breaks at mi_temp, and that name ends up in the message.
    int id;
    missingId: {
      id = R.id.mi_account_and_security;
      MenuItem accountAndSecurityItem = ViewBindings.findChildViewById(rootView, id);
      if (accountAndSecurityItem == null) {
        break missingId;
      }

      id = R.id.mi_back_guider;
      MenuItem backGuiderItem = ViewBindings.findChildViewById(rootView, id);
      if (backGuiderItem == null) {
        break missingId;
      }

      id = R.id.mi_lang;
      MenuItem langItem = ViewBindings.findChildViewById(rootView, id);
      if (langItem == null) {
        break missingId;
      }

      id = R.id.mi_permissions_setting;
      MenuItem permissionsSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (permissionsSettingItem == null) {
        break missingId;
      }

      id = R.id.mi_temp;
      MenuItem tempItem = ViewBindings.findChildViewById(rootView, id);
      if (tempItem == null) {
        break missingId;
      }

      id = R.id.mi_unit;
      MenuItem unitItem = ViewBindings.findChildViewById(rootView, id);
      if (unitItem == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here after
      // all lookups succeed.
      return new ActivitySettingBinding((LinearLayout) rootView, accountAndSecurityItem,
          backGuiderItem, langItem, permissionsSettingItem, tempItem, unitItem, titleBarItem);
    }
    // Reached only by a break out of the labeled block, so id is the failing lookup and never an
    // unassigned value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
