/*
 * Gives typed access to the four child views of the activity_female_health_calendar1 layout plus
 * its root. inflate builds the layout and delegates to bind, which finds each child by id and only
 * then calls the constructor, so a binding returned by bind has every field non-null. A missing id
 * stops bind with an exception naming it.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.FemaleHealthCalendarView1;
import com.rd.tengfei.view.ViewPager.ControlViewpager;
import com.rd.tengfei.view.WeekView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityFemaleHealthCalendar1Binding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so that view must be a ConstraintLayout; getRoot hands out
   * this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FemaleHealthCalendarView1 femaleHealthCalendarView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final ControlViewpager viewPager;

  @NonNull
  public final WeekView weekview;

  public ActivityFemaleHealthCalendar1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FemaleHealthCalendarView1 femaleHealthCalendarView,
      @NonNull TitleBarItem titleBarItem, @NonNull ControlViewpager viewPager,
      @NonNull WeekView weekview) {
    this.rootView = rootView;
    this.femaleHealthCalendarView = femaleHealthCalendarView;
    this.titleBarItem = titleBarItem;
    this.viewPager = viewPager;
    this.weekview = weekview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFemaleHealthCalendar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFemaleHealthCalendar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root, not parent; parent only
    // lends layout params when non-null.
    View root = inflater.inflate(R.layout.activity_female_health_calendar1, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFemaleHealthCalendar1Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.femaleHealthCalendarView;
      FemaleHealthCalendarView1 femaleHealthCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (femaleHealthCalendarView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Example: if viewPager is missing while femaleHealthCalendarView and title_bar_item exist,
      // bind breaks out here and weekview is never searched for.
      id = R.id.viewPager;
      ControlViewpager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weekview;
      WeekView weekview = ViewBindings.findChildViewById(rootView, id);
      if (weekview == null) {
        break missingId;
      }

      return new ActivityFemaleHealthCalendar1Binding((ConstraintLayout) rootView,
          femaleHealthCalendarView, titleBarItem, viewPager, weekview);
    }
    // Resolves the id left by the last failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
