/*
 * Connects the weather screen layout to typed fields so callers reach its views without repeated
 * id searches. Control runs through inflate, which loads the activity_weather layout and
 * optionally adds it to a parent, then through bind, which looks up each required view under the
 * root and passes all of them to the constructor. Instances hold only final references set once,
 * so nothing changes after construction. bind stops at the first view it cannot find and throws a
 * NullPointerException naming that view's resource. A layout edit that drops or renames one of
 * these ids therefore fails when the screen binds, not on a later field access.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

/**
 * Holds the root plus thirty-one child views; bind builds an instance only after every lookup has
 * returned a view, which is what makes the NonNull marks on these fields hold on that path.
 */
public final class ActivityWeatherBinding implements ViewBinding {
  /**
   * The layout's top view as cast by bind; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDirection;

  @NonNull
  public final ConstraintLayout clHumidity;

  @NonNull
  public final ConstraintLayout clIllumination;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ConstraintLayout clWeather;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final ImageView ivHumidity;

  @NonNull
  public final ImageView ivIllumination;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout llDirHumRida;

  @NonNull
  public final ConstraintLayout llTemp;

  @NonNull
  public final MenuItem menuItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvIllumination;

  @NonNull
  public final TextView tvLowHighTemp;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWeatherForcast;

  /**
   * Stores each reference without checks; only bind makes sure the arguments are non-null and come
   * from one inflated layout, so a direct caller must make sure of that itself.
   */
  public ActivityWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clDirection, @NonNull ConstraintLayout clHumidity,
      @NonNull ConstraintLayout clIllumination, @NonNull ConstraintLayout clNoData,
      @NonNull ConstraintLayout clWeather, @NonNull ImageView ivDirection,
      @NonNull ImageView ivHumidity, @NonNull ImageView ivIllumination,
      @NonNull ImageView ivLocation, @NonNull ImageView ivNoData, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivWeather, @NonNull LinearLayout llDirHumRida,
      @NonNull ConstraintLayout llTemp, @NonNull MenuItem menuItem,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvCity, @NonNull TextView tvDirection,
      @NonNull TextView tvHumidity, @NonNull TextView tvIllumination, @NonNull TextView tvLowHighTemp,
      @NonNull TextView tvNoData, @NonNull TextView tvRefresh, @NonNull TextView tvSpeed,
      @NonNull TextView tvTemp, @NonNull TextView tvTempUnit, @NonNull TextView tvWeather,
      @NonNull TextView tvWeatherForcast) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clDirection = clDirection;
    this.clHumidity = clHumidity;
    this.clIllumination = clIllumination;
    this.clNoData = clNoData;
    this.clWeather = clWeather;
    this.ivDirection = ivDirection;
    this.ivHumidity = ivHumidity;
    this.ivIllumination = ivIllumination;
    this.ivLocation = ivLocation;
    this.ivNoData = ivNoData;
    this.ivRefresh = ivRefresh;
    this.ivWeather = ivWeather;
    this.llDirHumRida = llDirHumRida;
    this.llTemp = llTemp;
    this.menuItem = menuItem;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBarItem = titleBarItem;
    this.tvCity = tvCity;
    this.tvDirection = tvDirection;
    this.tvHumidity = tvHumidity;
    this.tvIllumination = tvIllumination;
    this.tvLowHighTemp = tvLowHighTemp;
    this.tvNoData = tvNoData;
    this.tvRefresh = tvRefresh;
    this.tvSpeed = tvSpeed;
    this.tvTemp = tvTemp;
    this.tvTempUnit = tvTempUnit;
    this.tvWeather = tvWeather;
    this.tvWeatherForcast = tvWeatherForcast;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the root typed as ConstraintLayout
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params for the root, and the root
   * stays unattached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still lets the inflater build
    // matching layout params for the root, and inflate then returns the layout's own root rather
    // than the parent, which bind needs for its cast and its child lookups.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // If a required view is missing, bind throws here, after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout holding every id below; a wrong root type makes the
   * final cast throw ClassCastException, while a missing id leads to the NullPointerException at
   * the end.
   */
  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // A break skips the remaining lookups and the constructor call and jumps to the error path.
    // Example: with cl_content found but cl_direction absent, id holds R.id.cl_direction when the
    // block exits, and the message names that resource.
    missingId: {
      // The lookup order decides which view is reported when several are absent: only the first
      // missing one in this sequence appears in the message.
      id = R.id.cl_content;
      // findChildViewById returns null when no view under rootView has this id; the result is
      // taken as the declared type, so a view of another type under this id throws
      // ClassCastException instead.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_direction;
      ConstraintLayout clDirection = ViewBindings.findChildViewById(rootView, id);
      if (clDirection == null) {
        break missingId;
      }

      id = R.id.cl_humidity;
      ConstraintLayout clHumidity = ViewBindings.findChildViewById(rootView, id);
      if (clHumidity == null) {
        break missingId;
      }

      id = R.id.cl_illumination;
      ConstraintLayout clIllumination = ViewBindings.findChildViewById(rootView, id);
      if (clIllumination == null) {
        break missingId;
      }

      id = R.id.cl_no_data;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.cl_weather;
      ConstraintLayout clWeather = ViewBindings.findChildViewById(rootView, id);
      if (clWeather == null) {
        break missingId;
      }

      id = R.id.iv_direction;
      ImageView ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.iv_humidity;
      ImageView ivHumidity = ViewBindings.findChildViewById(rootView, id);
      if (ivHumidity == null) {
        break missingId;
      }

      id = R.id.iv_illumination;
      ImageView ivIllumination = ViewBindings.findChildViewById(rootView, id);
      if (ivIllumination == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.ll_dir_hum_rida;
      LinearLayout llDirHumRida = ViewBindings.findChildViewById(rootView, id);
      if (llDirHumRida == null) {
        break missingId;
      }

      id = R.id.ll_temp;
      ConstraintLayout llTemp = ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      // The layout entries for menu_item and title_bar_item must be the project's MenuItem and
      // TitleBarItem views for these assignments to hold.
      id = R.id.menu_item;
      MenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      // These two ids are camel-case while the rest use underscores; each constant must match the
      // layout's id exactly.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_illumination;
      TextView tvIllumination = ViewBindings.findChildViewById(rootView, id);
      if (tvIllumination == null) {
        break missingId;
      }

      id = R.id.tv_low_high_temp;
      TextView tvLowHighTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvLowHighTemp == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // Last of thirty-one lookups; falling through to the return means every one of them found a
      // view.
      id = R.id.tv_weather_forcast;
      TextView tvWeatherForcast = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherForcast == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which here matches the lookup order;
      // adding a view means changing its field, the constructor and this call together.
      return new ActivityWeatherBinding((ConstraintLayout) rootView, clContent, clDirection,
          clHumidity, clIllumination, clNoData, clWeather, ivDirection, ivHumidity, ivIllumination,
          ivLocation, ivNoData, ivRefresh, ivWeather, llDirHumRida, llTemp, menuItem, recyclerView,
          scrollView, titleBarItem, tvCity, tvDirection, tvHumidity, tvIllumination, tvLowHighTemp,
          tvNoData, tvRefresh, tvSpeed, tvTemp, tvTempUnit, tvWeather, tvWeatherForcast);
    }
    // Reached only through a break, so id names the first missing view; getResourceName turns the
    // number into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller of bind gets either a complete binding or
    // an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
