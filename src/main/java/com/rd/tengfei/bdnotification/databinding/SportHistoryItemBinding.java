/*
 * Collects the views of the sport_history_item layout into one holder: a CardView root with five
 * ImageViews, three LinearLayouts and eight TextViews. Both inflate overloads build the layout and
 * pass its root to bind, which can also be used on an existing view. bind fetches every child by
 * id in a fixed order and creates the holder only when all sixteen are present. The first child
 * not found ends the lookup with a NullPointerException naming its id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class SportHistoryItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Field names mostly drop the id prefixes: imageView comes from imageView, fatBurning from
   * img_fat_burning, sportType from img_sport_type, and so on down to time from tv_time.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView fatBurning;

  @NonNull
  public final ImageView sportType;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final ImageView useTimeIcon;

  /**
   * startTime and userTime are LinearLayouts found by liner_start_time and liner_user_time, not
   * text views; item comes from lr_item.
   */
  @NonNull
  public final LinearLayout startTime;

  @NonNull
  public final LinearLayout userTime;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView calories;

  /**
   * Bound to the view with id tv_dan_wei.
   */
  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView mile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView time;

  /**
   * Parameter order follows the lookup order in bind, and the constructor call there must match
   * it; swapping two arguments of the same type would compile but bind the wrong widgets.
   */
  public SportHistoryItemBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull ImageView fatBurning, @NonNull ImageView sportType, @NonNull ImageView timeIcon,
      @NonNull ImageView useTimeIcon, @NonNull LinearLayout startTime,
      @NonNull LinearLayout userTime, @NonNull LinearLayout item, @NonNull TextView calories,
      @NonNull TextView unit, @NonNull TextView date, @NonNull TextView from, @NonNull TextView mile,
      @NonNull TextView name, @NonNull TextView speed, @NonNull TextView time) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.fatBurning = fatBurning;
    this.sportType = sportType;
    this.timeIcon = timeIcon;
    this.useTimeIcon = useTimeIcon;
    this.startTime = startTime;
    this.userTime = userTime;
    this.item = item;
    this.calories = calories;
    this.unit = unit;
    this.date = date;
    this.from = from;
    this.mile = mile;
    this.name = name;
    this.speed = speed;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done explicitly below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sport_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, with id still set
    // to that view's id. For example, if tv_mile is missing, the twelve earlier lookups have
    // passed and the message names tv_mile.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_fat_burning;
      ImageView fatBurning = ViewBindings.findChildViewById(rootView, id);
      if (fatBurning == null) {
        break missingId;
      }

      id = R.id.img_sport_type;
      ImageView sportType = ViewBindings.findChildViewById(rootView, id);
      if (sportType == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.img_use_time;
      ImageView useTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (useTimeIcon == null) {
        break missingId;
      }

      id = R.id.liner_start_time;
      LinearLayout startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.liner_user_time;
      LinearLayout userTime = ViewBindings.findChildViewById(rootView, id);
      if (userTime == null) {
        break missingId;
      }

      id = R.id.lr_item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.tv_dan_wei;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.tv_mile;
      TextView mile = ViewBindings.findChildViewById(rootView, id);
      if (mile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new SportHistoryItemBinding((CardView) rootView, imageView, fatBurning, sportType,
          timeIcon, useTimeIcon, startTime, userTime, item, calories, unit, date, from, mile, name,
          speed, time);
    }
    // getResourceName gives the id's full resource name, so the message identifies the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
