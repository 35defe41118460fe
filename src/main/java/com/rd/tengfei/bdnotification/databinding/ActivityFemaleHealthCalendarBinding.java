/*
 * Gives typed access to the activity_female_health_calendar layout: its root plus four children
 * typed as FemaleHealthCalendarView, RecyclerView, TitleBarItem and WeekView. Both inflate
 * overloads end in bind, which resolves the children by id in a fixed order before building the
 * binding, whose fields are final. If the layout lacks any of those ids, bind throws instead of
 * returning.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.FemaleHealthCalendarView;
import com.rd.tengfei.view.WeekView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityFemaleHealthCalendarBinding implements ViewBinding {
  /**
   * Same object bind received, cast to ConstraintLayout; passing any other view type to bind fails
   * at that cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FemaleHealthCalendarView femaleHealthCalendarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final WeekView weekview;

  public ActivityFemaleHealthCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FemaleHealthCalendarView femaleHealthCalendarView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBarItem titleBarItem,
      @NonNull WeekView weekview) {
    this.rootView = rootView;
    this.femaleHealthCalendarView = femaleHealthCalendarView;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
    this.weekview = weekview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFemaleHealthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFemaleHealthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_female_health_calendar, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent, so attachToParent true requires one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFemaleHealthCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.femaleHealthCalendarView;
      FemaleHealthCalendarView femaleHealthCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (femaleHealthCalendarView == null) {
        break missingId;
      }

      // Example: if recyclerView is missing, only femaleHealthCalendarView has been found; bind
      // breaks out here and title_bar_item and weekview go unchecked.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.weekview;
      WeekView weekview = ViewBindings.findChildViewById(rootView, id);
      if (weekview == null) {
        break missingId;
      }

      return new ActivityFemaleHealthCalendarBinding((ConstraintLayout) rootView,
          femaleHealthCalendarView, recyclerView, titleBarItem, weekview);
    }
    // Names the first missing view by its resource name so the failure can be traced to the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
