/*
 * Binds the views of the activity_bluetooth_call layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up five required children by id and
 * passes them, with the root, to the constructor. The fields are final and set only there, so a
 * binding always describes the tree it was built from, and inflating again gives a new binding
 * over new views. bind throws as soon as a required child is absent, so a returned binding never
 * holds a null view.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.rdutils.view.image.CarouselView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityBluetoothCallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvText;

  public ActivityBluetoothCallBinding(@NonNull LinearLayout rootView,
      @NonNull CarouselView carouselView, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvGoSetting, @NonNull TextView tvReturn, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.carouselView = carouselView;
    this.titleBarItem = titleBarItem;
    this.tvGoSetting = tvGoSetting;
    this.tvReturn = tvReturn;
    this.tvText = tvText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is what
    // bind needs. parent still supplies layout params, and the root is added to it only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_bluetooth_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothCallBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup sets id before it searches the root's descendants, so the first view missing in
    // check order is the one reported. For example, if both tv_return and tv_text are absent, the
    // message names tv_return.
    missingId: {
      id = R.id.carouselView;
      CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_go_setting;
      TextView tvGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new ActivityBluetoothCallBinding((LinearLayout) rootView, carouselView, titleBarItem,
          tvGoSetting, tvReturn, tvText);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
