/*
 * Gives typed access to the sixteen child views of the activity_femalehealth_setting layout and
 * its root, among them four DataSelectView, one DateSelectView and one TimeSelectView instance, a
 * Switch, and text and image views. inflate builds the layout and passes its root to bind, which
 * looks up all sixteen ids in a fixed order and only then calls the constructor. Fields are final
 * and set once there. Any missing id makes bind throw with that id's name instead of returning a
 * binding.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.DataSelectView;
import com.rd.tengfei.view.DateSelectView;
import com.rd.tengfei.view.TimeSelectView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityFemalehealthSettingBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind by a cast to ConstraintLayout; getRoot returns it, and a
   * root of another type makes bind fail with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final DataSelectView clCycleLength;

  @NonNull
  public final DateSelectView clLatestmenstrual;

  @NonNull
  public final DataSelectView clMenstruationLength;

  @NonNull
  public final DataSelectView clMenstruationReminder;

  @NonNull
  public final DataSelectView clOvulationReminder;

  @NonNull
  public final TimeSelectView clReminderTime;

  @NonNull
  public final ImageView ivFemalehealth;

  /**
   * Typed as android.widget.Switch, so the element with id setting_switch must be that class or a
   * subclass for the assignment in bind to hold.
   */
  @NonNull
  public final Switch settingSwitch;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvFemalehealth;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvSetTips;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTips;

  /**
   * A ConstraintLayout like the root, but a separate child found under v_bg_tips.
   */
  @NonNull
  public final ConstraintLayout vBgTips;

  /**
   * Four parameters are DataSelectView and five are TextView, so a swapped argument still
   * compiles; each must stay in the position matching the field it sets.
   */
  public ActivityFemalehealthSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardview, @NonNull DataSelectView clCycleLength,
      @NonNull DateSelectView clLatestmenstrual, @NonNull DataSelectView clMenstruationLength,
      @NonNull DataSelectView clMenstruationReminder, @NonNull DataSelectView clOvulationReminder,
      @NonNull TimeSelectView clReminderTime, @NonNull ImageView ivFemalehealth,
      @NonNull Switch settingSwitch, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvFemalehealth, @NonNull TextView tvReminder, @NonNull TextView tvSetTips,
      @NonNull TextView tvSetting, @NonNull TextView tvTips, @NonNull ConstraintLayout vBgTips) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.clCycleLength = clCycleLength;
    this.clLatestmenstrual = clLatestmenstrual;
    this.clMenstruationLength = clMenstruationLength;
    this.clMenstruationReminder = clMenstruationReminder;
    this.clOvulationReminder = clOvulationReminder;
    this.clReminderTime = clReminderTime;
    this.ivFemalehealth = ivFemalehealth;
    this.settingSwitch = settingSwitch;
    this.titleBarItem = titleBarItem;
    this.tvFemalehealth = tvFemalehealth;
    this.tvReminder = tvReminder;
    this.tvSetTips = tvSetTips;
    this.tvSetting = tvSetting;
    this.tvTips = tvTips;
    this.vBgTips = vBgTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFemalehealthSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFemalehealthSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; bind needs
    // that root, and parent, when given, still sets its layout params.
    View root = inflater.inflate(R.layout.activity_femalehealth_setting, parent, false);
    // With attachToParent true, parent must be non-null since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFemalehealthSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cl_cycle_length;
      DataSelectView clCycleLength = ViewBindings.findChildViewById(rootView, id);
      if (clCycleLength == null) {
        break missingId;
      }

      id = R.id.cl_latestmenstrual;
      DateSelectView clLatestmenstrual = ViewBindings.findChildViewById(rootView, id);
      if (clLatestmenstrual == null) {
        break missingId;
      }

      id = R.id.cl_menstruation_length;
      DataSelectView clMenstruationLength = ViewBindings.findChildViewById(rootView, id);
      if (clMenstruationLength == null) {
        break missingId;
      }

      id = R.id.cl_menstruation_reminder;
      DataSelectView clMenstruationReminder = ViewBindings.findChildViewById(rootView, id);
      if (clMenstruationReminder == null) {
        break missingId;
      }

      id = R.id.cl_ovulation_reminder;
      DataSelectView clOvulationReminder = ViewBindings.findChildViewById(rootView, id);
      if (clOvulationReminder == null) {
        break missingId;
      }

      id = R.id.cl_reminder_time;
      TimeSelectView clReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (clReminderTime == null) {
        break missingId;
      }

      id = R.id.iv_femalehealth;
      ImageView ivFemalehealth = ViewBindings.findChildViewById(rootView, id);
      if (ivFemalehealth == null) {
        break missingId;
      }

      // Example: if setting_switch and tv_tips are both absent, eight lookups succeed first and
      // the message names setting_switch; tv_tips is never searched.
      id = R.id.setting_switch;
      Switch settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_femalehealth;
      TextView tvFemalehealth = ViewBindings.findChildViewById(rootView, id);
      if (tvFemalehealth == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tv_set_tips;
      TextView tvSetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTips == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Example: if only v_bg_tips is missing, the fifteen lookups above succeed, this sixteenth
      // breaks out, and no binding is built even though every other view was found.
      id = R.id.v_bg_tips;
      ConstraintLayout vBgTips = ViewBindings.findChildViewById(rootView, id);
      if (vBgTips == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast of rootView happens here, after
      // the child checks, so a wrong root type surfaces only once every child exists.
      return new ActivityFemalehealthSettingBinding((ConstraintLayout) rootView, cardview,
          clCycleLength, clLatestmenstrual, clMenstruationLength, clMenstruationReminder,
          clOvulationReminder, clReminderTime, ivFemalehealth, settingSwitch, titleBarItem,
          tvFemalehealth, tvReminder, tvSetTips, tvSetting, tvTips, vBgTips);
    }
    // getResourceName turns the id held from the failed lookup into the full resource name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
