/*
 * Wraps the sport settings screen: a LinearLayout root holding one TitleBarItem and six MenuItem
 * rows, each exposed as a final field. inflate builds the tree from activity_sport_setting and
 * hands the root to bind; bind can also be called directly on a tree that was inflated elsewhere.
 * bind looks up every child id in a fixed order and either returns a fully populated binding or
 * throws, so no field is null after a successful bind.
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
 * All fields are final and are assigned once in the constructor. They hold references to views
 * inside the tree under rootView.
 */
public final class ActivitySportSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem automaticPauseItem;

  @NonNull
  public final MenuItem countdownSettings;

  @NonNull
  public final MenuItem mapSettings;

  @NonNull
  public final MenuItem movingTarget;

  @NonNull
  public final MenuItem screenAlwaysOn;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final MenuItem vibratorSetting;

  /**
   * Stores the references as given and checks none of them; bind is the path that ensures each one
   * is non-null before calling this.
   */
  public ActivitySportSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItem automaticPauseItem, @NonNull MenuItem countdownSettings,
      @NonNull MenuItem mapSettings, @NonNull MenuItem movingTarget,
      @NonNull MenuItem screenAlwaysOn, @NonNull TitleBarItem titleBarItem,
      @NonNull MenuItem vibratorSetting) {
    this.rootView = rootView;
    this.automaticPauseItem = automaticPauseItem;
    this.countdownSettings = countdownSettings;
    this.mapSettings = mapSettings;
    this.movingTarget = movingTarget;
    this.screenAlwaysOn = screenAlwaysOn;
    this.titleBarItem = titleBarItem;
    this.vibratorSetting = vibratorSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root gets no parent-specific LayoutParams and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets LayoutInflater build LayoutParams that suit
    // the parent's type. Attaching by hand afterwards means bind always receives the inflated root
    // rather than the parent, which inflate returns when attach is true.
    View root = inflater.inflate(R.layout.activity_sport_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block. A successful pass returns from inside it, so
    // the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.sport_automatic_pause;
      // findChildViewById searches the children of rootView, not rootView itself. If a view under
      // an id has a different class than the declared type, the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      MenuItem automaticPauseItem = ViewBindings.findChildViewById(rootView, id);
      if (automaticPauseItem == null) {
        break missingId;
      }

      id = R.id.sport_countdown_settings;
      MenuItem countdownSettings = ViewBindings.findChildViewById(rootView, id);
      if (countdownSettings == null) {
        break missingId;
      }

      id = R.id.sport_map_settings;
      MenuItem mapSettings = ViewBindings.findChildViewById(rootView, id);
      if (mapSettings == null) {
        break missingId;
      }

      id = R.id.sport_moving_target;
      MenuItem movingTarget = ViewBindings.findChildViewById(rootView, id);
      if (movingTarget == null) {
        break missingId;
      }

      id = R.id.sport_screen_always_on;
      MenuItem screenAlwaysOn = ViewBindings.findChildViewById(rootView, id);
      if (screenAlwaysOn == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.vibrator_setting;
      MenuItem vibratorSetting = ViewBindings.findChildViewById(rootView, id);
      if (vibratorSetting == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout. Any other root type makes this cast throw
      // ClassCastException, even when all seven children were found.
      return new ActivitySportSettingBinding((LinearLayout) rootView, automaticPauseItem,
          countdownSettings, mapSettings, movingTarget, screenAlwaysOn, titleBarItem,
          vibratorSetting);
    }
    // Example: if sport_map_settings is absent, the first two lookups succeed and id stays at
    // R.id.sport_map_settings. The message then ends with that id's full package:type/entry name,
    // and the four later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
