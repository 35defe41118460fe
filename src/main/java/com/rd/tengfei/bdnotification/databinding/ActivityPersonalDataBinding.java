/*
 * Inflates the activity_personal_data layout and holds its LinearLayout root, seven MenuItem rows
 * and a title bar. inflate creates the tree and hands it to bind. bind checks each required child
 * in the written order and constructs the holder only once all eight are present. The first
 * missing id is turned into its resource name and thrown in a NullPointerException, so no holder
 * is returned with unset fields.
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

public final class ActivityPersonalDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * All seven MenuItem fields use the project's view type from com.rd.tengfei.view.item. Their
   * layout ids carry an mi_ prefix, for example mi_birthday for birthdayItem.
   */
  @NonNull
  public final MenuItem birthdayItem;

  @NonNull
  public final MenuItem headPortraitItem;

  @NonNull
  public final MenuItem heightItem;

  @NonNull
  public final MenuItem movingTargetItem;

  @NonNull
  public final MenuItem nickNameItem;

  @NonNull
  public final MenuItem sexItem;

  @NonNull
  public final MenuItem weightItem;

  @NonNull
  public final TitleBarItem titleBar;

  public ActivityPersonalDataBinding(@NonNull LinearLayout root, @NonNull MenuItem birthdayItem,
      @NonNull MenuItem headPortraitItem, @NonNull MenuItem heightItem,
      @NonNull MenuItem movingTargetItem, @NonNull MenuItem nickNameItem,
      @NonNull MenuItem sexItem, @NonNull MenuItem weightItem, @NonNull TitleBarItem titleBar) {
    this.root = root;
    this.birthdayItem = birthdayItem;
    this.headPortraitItem = headPortraitItem;
    this.heightItem = heightItem;
    this.movingTargetItem = movingTargetItem;
    this.nickNameItem = nickNameItem;
    this.sexItem = sexItem;
    this.weightItem = weightItem;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root proper layout params, and
    // it returns the layout's top view, which bind then searches.
    View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDataBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // The eight lookups run in the written order and leave the block at the first failure. If a
    // layout lacked both mi_height and mi_weight, only mi_height would be reported.
    missingId: {
      id = R.id.mi_birthday;
      MenuItem birthdayItem = ViewBindings.findChildViewById(rootView, id);
      if (birthdayItem == null) {
        break missingId;
      }

      id = R.id.mi_head_portrait;
      MenuItem headPortraitItem = ViewBindings.findChildViewById(rootView, id);
      if (headPortraitItem == null) {
        break missingId;
      }

      id = R.id.mi_height;
      MenuItem heightItem = ViewBindings.findChildViewById(rootView, id);
      if (heightItem == null) {
        break missingId;
      }

      id = R.id.mi_moving_target;
      MenuItem movingTargetItem = ViewBindings.findChildViewById(rootView, id);
      if (movingTargetItem == null) {
        break missingId;
      }

      id = R.id.mi_nick_name;
      MenuItem nickNameItem = ViewBindings.findChildViewById(rootView, id);
      if (nickNameItem == null) {
        break missingId;
      }

      id = R.id.mi_sex;
      MenuItem sexItem = ViewBindings.findChildViewById(rootView, id);
      if (sexItem == null) {
        break missingId;
      }

      id = R.id.mi_weight;
      MenuItem weightItem = ViewBindings.findChildViewById(rootView, id);
      if (weightItem == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Seven of the constructor parameters share the MenuItem type, so swapping two arguments
      // here would still compile but would wire fields to the wrong rows. The order must follow
      // the constructor's parameter list.
      return new ActivityPersonalDataBinding((LinearLayout) rootView, birthdayItem, headPortraitItem,
          heightItem, movingTargetItem, nickNameItem, sexItem, weightItem, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
