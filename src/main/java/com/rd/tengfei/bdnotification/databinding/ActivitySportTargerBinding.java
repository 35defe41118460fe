/*
 * Wraps the sport-target screen's layout with typed references to its LinearLayout root, four
 * MenuItem entries and a title bar. Either inflate overload builds the tree from
 * activity_sport_targer and passes it to bind. bind resolves all five children before any binding
 * exists, so callers get either a fully populated object or an exception naming the first absent
 * id.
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

public final class ActivitySportTargerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem calorieTarget;

  @NonNull
  public final MenuItem distanceTarget;

  @NonNull
  public final MenuItem freeRunning;

  @NonNull
  public final MenuItem timeTarget;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivitySportTargerBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItem calorieTarget, @NonNull MenuItem distanceTarget,
      @NonNull MenuItem freeRunning, @NonNull MenuItem timeTarget,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.calorieTarget = calorieTarget;
    this.distanceTarget = distanceTarget;
    this.freeRunning = freeRunning;
    this.timeTarget = timeTarget;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportTargerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportTargerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies the root's layout parameters. Attaching is left to the branch
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sport_targer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportTargerBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order. If two children are missing, for example free_running and
    // time_target, only free_running is reported, because the block exits at its check.
    missingId: {
      id = R.id.calorie_target;
      MenuItem calorieTarget = ViewBindings.findChildViewById(rootView, id);
      if (calorieTarget == null) {
        break missingId;
      }

      id = R.id.distance_target;
      MenuItem distanceTarget = ViewBindings.findChildViewById(rootView, id);
      if (distanceTarget == null) {
        break missingId;
      }

      id = R.id.free_running;
      MenuItem freeRunning = ViewBindings.findChildViewById(rootView, id);
      if (freeRunning == null) {
        break missingId;
      }

      id = R.id.time_target;
      MenuItem timeTarget = ViewBindings.findChildViewById(rootView, id);
      if (timeTarget == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root's type; getRoot later returns this same
      // instance.
      return new ActivitySportTargerBinding((LinearLayout) rootView, calorieTarget, distanceTarget,
          freeRunning, timeTarget, titleBarItem);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
