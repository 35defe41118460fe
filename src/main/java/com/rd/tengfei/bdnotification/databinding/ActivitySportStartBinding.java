/*
 * Binds the layout activity_sport_start: a LinearLayout root plus thirty-five descendant views.
 * These are plain TextViews and TypefaceTextViews, ImageViews and ImageButtons, nested
 * LinearLayout and RelativeLayout containers, two RoundAnimationView instances, one bare View and
 * a TitleBarItem. inflate builds the tree from the layout resource and passes its root to bind;
 * bind also works alone on a tree inflated elsewhere. bind resolves the ids one at a time, in the
 * same order the fields are declared, and constructs the binding only after every one resolves.
 * The first missing id aborts with a NullPointerException that names it.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.RoundAnimationView;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.text.TypefaceTextView;

public final class ActivitySportStartBinding implements ViewBinding {
  /**
   * This is the same object bind received, narrowed to LinearLayout; getRoot hands it back.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityOutdoorrunCoreLl;

  /**
   * The four readouts homeDistanceNumber, homeKalTv, homePaceTv and homeTimeTv are declared
   * TypefaceTextView, while the label views next to them are plain TextView. Each layout id must
   * hold a view of the declared class.
   */
  @NonNull
  public final TypefaceTextView homeDistanceNumber;

  @NonNull
  public final TextView homeDistanceNumberUp;

  @NonNull
  public final TextView homeKalTextTvUp;

  @NonNull
  public final TypefaceTextView homeKalTv;

  @NonNull
  public final TextView homePaceTextTvUp;

  @NonNull
  public final TypefaceTextView homePaceTv;

  @NonNull
  public final TextView homeTimeTextTv;

  @NonNull
  public final TypefaceTextView homeTimeTv;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Declared as a plain View, so bind accepts any widget class under line_line, and callers get
   * only View methods through this field.
   */
  @NonNull
  public final View lineLine;

  @NonNull
  public final LinearLayout llSuspend;

  @NonNull
  public final RelativeLayout outdoorrunBottomRl;

  /**
   * Declared as RoundAnimationView even though its name ends in Ib like the ImageButton fields
   * below; slider shares this type. If the widget class in the layout changes, this declaration
   * must change with it.
   */
  @NonNull
  public final RoundAnimationView outdoorrunFinishIb;

  @NonNull
  public final ImageButton outdoorrunLockscreenIb;

  @NonNull
  public final ImageButton outdoorrunMap;

  @NonNull
  public final ImageButton outdoorrunStartIb;

  @NonNull
  public final ImageButton outdoorrunSuspendIb;

  @NonNull
  public final RoundAnimationView slider;

  @NonNull
  public final LinearLayout sliderRl;

  /**
   * This field and sportEndLl come from layout ids spelled in camelCase, identical to the field
   * names, unlike the snake_case ids used elsewhere in this layout.
   */
  @NonNull
  public final LinearLayout sportContinueLl;

  @NonNull
  public final LinearLayout sportEndLl;

  @NonNull
  public final ImageView sportIconPaceIv;

  @NonNull
  public final ImageView sportsIconConsumptionIv;

  @NonNull
  public final ImageView sportsIconDurationIv;

  @NonNull
  public final LinearLayout sportvaluesLl;

  /**
   * The id title_bar_item is also used by the other sport bindings in this package. Each bind
   * searches only its own root, so the same id resolves to a different view per screen.
   */
  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final LinearLayout trajectoryDistanceLl;

  @NonNull
  public final ImageView trajectoryGpsImageView;

  @NonNull
  public final RelativeLayout trajectoryGpsLl;

  @NonNull
  public final TextView trajectoryGpsTextView;

  @NonNull
  public final TextView trajectorySportContinueTv;

  @NonNull
  public final TextView trajectorySportEndTv;

  @NonNull
  public final TextView trajectorySportPauseTv;

  @NonNull
  public final TextView trajectorySportUnlockTv;

  public ActivitySportStartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityOutdoorrunCoreLl, @NonNull TypefaceTextView homeDistanceNumber,
      @NonNull TextView homeDistanceNumberUp, @NonNull TextView homeKalTextTvUp,
      @NonNull TypefaceTextView homeKalTv, @NonNull TextView homePaceTextTvUp,
      @NonNull TypefaceTextView homePaceTv, @NonNull TextView homeTimeTextTv,
      @NonNull TypefaceTextView homeTimeTv, @NonNull ImageView ivTitle, @NonNull View lineLine,
      @NonNull LinearLayout llSuspend, @NonNull RelativeLayout outdoorrunBottomRl,
      @NonNull RoundAnimationView outdoorrunFinishIb, @NonNull ImageButton outdoorrunLockscreenIb,
      @NonNull ImageButton outdoorrunMap, @NonNull ImageButton outdoorrunStartIb,
      @NonNull ImageButton outdoorrunSuspendIb, @NonNull RoundAnimationView slider,
      @NonNull LinearLayout sliderRl, @NonNull LinearLayout sportContinueLl,
      @NonNull LinearLayout sportEndLl, @NonNull ImageView sportIconPaceIv,
      @NonNull ImageView sportsIconConsumptionIv, @NonNull ImageView sportsIconDurationIv,
      @NonNull LinearLayout sportvaluesLl, @NonNull TitleBarItem titleBarItem,
      @NonNull LinearLayout trajectoryDistanceLl, @NonNull ImageView trajectoryGpsImageView,
      @NonNull RelativeLayout trajectoryGpsLl, @NonNull TextView trajectoryGpsTextView,
      @NonNull TextView trajectorySportContinueTv, @NonNull TextView trajectorySportEndTv,
      @NonNull TextView trajectorySportPauseTv, @NonNull TextView trajectorySportUnlockTv) {
    this.rootView = rootView;
    this.activityOutdoorrunCoreLl = activityOutdoorrunCoreLl;
    this.homeDistanceNumber = homeDistanceNumber;
    this.homeDistanceNumberUp = homeDistanceNumberUp;
    this.homeKalTextTvUp = homeKalTextTvUp;
    this.homeKalTv = homeKalTv;
    this.homePaceTextTvUp = homePaceTextTvUp;
    this.homePaceTv = homePaceTv;
    this.homeTimeTextTv = homeTimeTextTv;
    this.homeTimeTv = homeTimeTv;
    this.ivTitle = ivTitle;
    this.lineLine = lineLine;
    this.llSuspend = llSuspend;
    this.outdoorrunBottomRl = outdoorrunBottomRl;
    this.outdoorrunFinishIb = outdoorrunFinishIb;
    this.outdoorrunLockscreenIb = outdoorrunLockscreenIb;
    this.outdoorrunMap = outdoorrunMap;
    this.outdoorrunStartIb = outdoorrunStartIb;
    this.outdoorrunSuspendIb = outdoorrunSuspendIb;
    this.slider = slider;
    this.sliderRl = sliderRl;
    this.sportContinueLl = sportContinueLl;
    this.sportEndLl = sportEndLl;
    this.sportIconPaceIv = sportIconPaceIv;
    this.sportsIconConsumptionIv = sportsIconConsumptionIv;
    this.sportsIconDurationIv = sportsIconDurationIv;
    this.sportvaluesLl = sportvaluesLl;
    this.titleBarItem = titleBarItem;
    this.trajectoryDistanceLl = trajectoryDistanceLl;
    this.trajectoryGpsImageView = trajectoryGpsImageView;
    this.trajectoryGpsLl = trajectoryGpsLl;
    this.trajectoryGpsTextView = trajectoryGpsTextView;
    this.trajectorySportContinueTv = trajectorySportContinueTv;
    this.trajectorySportEndTv = trajectorySportEndTv;
    this.trajectorySportPauseTv = trajectorySportPauseTv;
    this.trajectorySportUnlockTv = trajectorySportUnlockTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root comes back detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the inflated root, not the parent. parent
    // is still passed so the root's LayoutParams match the parent's type.
    View root = inflater.inflate(R.layout.activity_sport_start, parent, false);
    if (attachToParent) {
      // Runs only when the caller asked to attach, and it must happen before bind so the caller
      // receives a binding whose root is already in the parent.
      parent.addView(root);
    }
    // The inflated root goes straight to bind, so inflate fails with the same NullPointerException
    // as bind when the layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static ActivitySportStartBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Leaving this block by break is the only route to the error path below; the success path
    // returns from inside it.
    missingId: {
      id = R.id.activity_outdoorrun_core_ll;
      // findChildViewById looks only beneath rootView's children and returns null when rootView is
      // not a ViewGroup. In that case bind fails at this first lookup, naming
      // activity_outdoorrun_core_ll.
      LinearLayout activityOutdoorrunCoreLl = ViewBindings.findChildViewById(rootView, id);
      if (activityOutdoorrunCoreLl == null) {
        break missingId;
      }

      id = R.id.home_distance_number;
      TypefaceTextView homeDistanceNumber = ViewBindings.findChildViewById(rootView, id);
      if (homeDistanceNumber == null) {
        break missingId;
      }

      id = R.id.home_distance_number_up;
      TextView homeDistanceNumberUp = ViewBindings.findChildViewById(rootView, id);
      if (homeDistanceNumberUp == null) {
        break missingId;
      }

      id = R.id.home_kal_text_tv_up;
      TextView homeKalTextTvUp = ViewBindings.findChildViewById(rootView, id);
      if (homeKalTextTvUp == null) {
        break missingId;
      }

      id = R.id.home_kal_tv;
      TypefaceTextView homeKalTv = ViewBindings.findChildViewById(rootView, id);
      if (homeKalTv == null) {
        break missingId;
      }

      id = R.id.home_pace_text_tv_up;
      TextView homePaceTextTvUp = ViewBindings.findChildViewById(rootView, id);
      if (homePaceTextTvUp == null) {
        break missingId;
      }

      id = R.id.home_pace_tv;
      TypefaceTextView homePaceTv = ViewBindings.findChildViewById(rootView, id);
      if (homePaceTv == null) {
        break missingId;
      }

      id = R.id.home_time_text_tv;
      TextView homeTimeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeTextTv == null) {
        break missingId;
      }

      id = R.id.home_time_tv;
      TypefaceTextView homeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeTv == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.line_line;
      // Because the declared type is View, the cast on this assignment cannot fail. Only a missing
      // line_line stops bind here.
      View lineLine = ViewBindings.findChildViewById(rootView, id);
      if (lineLine == null) {
        break missingId;
      }

      id = R.id.ll_suspend;
      LinearLayout llSuspend = ViewBindings.findChildViewById(rootView, id);
      if (llSuspend == null) {
        break missingId;
      }

      id = R.id.outdoorrun_bottom_rl;
      RelativeLayout outdoorrunBottomRl = ViewBindings.findChildViewById(rootView, id);
      if (outdoorrunBottomRl == null) {
        break missingId;
      }

      id = R.id.outdoorrun_finish_ib;
      // The declared type sets the cast: if outdoorrun_finish_ib holds something other than a
      // RoundAnimationView, this assignment throws ClassCastException rather than taking the
      // missing-view path.
      RoundAnimationView outdoorrunFinishIb = ViewBindings.findChildViewById(rootView, id);
      if (outdoorrunFinishIb == null) {
        break missingId;
      }

      id = R.id.outdoorrun_lockscreen_ib;
      ImageButton outdoorrunLockscreenIb = ViewBindings.findChildViewById(rootView, id);
      if (outdoorrunLockscreenIb == null) {
        break missingId;
      }

      id = R.id.outdoorrun_map;
      ImageButton outdoorrunMap = ViewBindings.findChildViewById(rootView, id);
      if (outdoorrunMap == null) {
        break missingId;
      }

      id = R.id.outdoorrun_start_ib;
      ImageButton outdoorrunStartIb = ViewBindings.findChildViewById(rootView, id);
      if (outdoorrunStartIb == null) {
        break missingId;
      }

      id = R.id.outdoorrun_suspend_ib;
      ImageButton outdoorrunSuspendIb = ViewBindings.findChildViewById(rootView, id);
      if (outdoorrunSuspendIb == null) {
        break missingId;
      }

      id = R.id.slider;
      RoundAnimationView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.slider_rl;
      LinearLayout sliderRl = ViewBindings.findChildViewById(rootView, id);
      if (sliderRl == null) {
        break missingId;
      }

      // The R.id constant keeps the layout's camelCase spelling, so renaming this id in the layout
      // breaks compilation on this line.
      id = R.id.sportContinueLl;
      LinearLayout sportContinueLl = ViewBindings.findChildViewById(rootView, id);
      if (sportContinueLl == null) {
        break missingId;
      }

      id = R.id.sportEndLl;
      LinearLayout sportEndLl = ViewBindings.findChildViewById(rootView, id);
      if (sportEndLl == null) {
        break missingId;
      }

      id = R.id.sport_icon_pace_iv;
      ImageView sportIconPaceIv = ViewBindings.findChildViewById(rootView, id);
      if (sportIconPaceIv == null) {
        break missingId;
      }

      id = R.id.sports_icon_consumption_iv;
      ImageView sportsIconConsumptionIv = ViewBindings.findChildViewById(rootView, id);
      if (sportsIconConsumptionIv == null) {
        break missingId;
      }

      id = R.id.sports_icon_duration_iv;
      ImageView sportsIconDurationIv = ViewBindings.findChildViewById(rootView, id);
      if (sportsIconDurationIv == null) {
        break missingId;
      }

      id = R.id.sportvalues_ll;
      LinearLayout sportvaluesLl = ViewBindings.findChildViewById(rootView, id);
      if (sportvaluesLl == null) {
        break missingId;
      }

      // The same id name is looked up by the settings and stop bindings. Here only the descendants
      // of this screen's root are searched.
      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.trajectory_distance_ll;
      LinearLayout trajectoryDistanceLl = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryDistanceLl == null) {
        break missingId;
      }

      // This id and trajectory_gps_textView mix camelCase into snake_case. The R.id constant must
      // match that exact spelling.
      id = R.id.trajectory_gps_imageView;
      ImageView trajectoryGpsImageView = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryGpsImageView == null) {
        break missingId;
      }

      id = R.id.trajectory_gps_ll;
      RelativeLayout trajectoryGpsLl = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryGpsLl == null) {
        break missingId;
      }

      id = R.id.trajectory_gps_textView;
      TextView trajectoryGpsTextView = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryGpsTextView == null) {
        break missingId;
      }

      id = R.id.trajectory_sport_continue_tv;
      TextView trajectorySportContinueTv = ViewBindings.findChildViewById(rootView, id);
      if (trajectorySportContinueTv == null) {
        break missingId;
      }

      id = R.id.trajectory_sport_end_tv;
      TextView trajectorySportEndTv = ViewBindings.findChildViewById(rootView, id);
      if (trajectorySportEndTv == null) {
        break missingId;
      }

      id = R.id.trajectory_sport_pause_tv;
      TextView trajectorySportPauseTv = ViewBindings.findChildViewById(rootView, id);
      if (trajectorySportPauseTv == null) {
        break missingId;
      }

      id = R.id.trajectory_sport_unlock_tv;
      TextView trajectorySportUnlockTv = ViewBindings.findChildViewById(rootView, id);
      if (trajectorySportUnlockTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root class throws ClassCastException here,
      // after all thirty-five lookups have already succeeded.
      return new ActivitySportStartBinding((LinearLayout) rootView, activityOutdoorrunCoreLl,
          homeDistanceNumber, homeDistanceNumberUp, homeKalTextTvUp, homeKalTv, homePaceTextTvUp,
          homePaceTv, homeTimeTextTv, homeTimeTv, ivTitle, lineLine, llSuspend, outdoorrunBottomRl,
          outdoorrunFinishIb, outdoorrunLockscreenIb, outdoorrunMap, outdoorrunStartIb,
          outdoorrunSuspendIb, slider, sliderRl, sportContinueLl, sportEndLl, sportIconPaceIv,
          sportsIconConsumptionIv, sportsIconDurationIv, sportvaluesLl, titleBarItem,
          trajectoryDistanceLl, trajectoryGpsImageView, trajectoryGpsLl, trajectoryGpsTextView,
          trajectorySportContinueTv, trajectorySportEndTv, trajectorySportPauseTv,
          trajectorySportUnlockTv);
    }
    // Example: with iv_title missing, the nine lookups before it succeed and the tenth returns
    // null. id keeps R.id.iv_title, so the message names that resource, and the twenty-five ids
    // after it are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates through both inflate overloads to the caller
    // without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
