/*
 * Binds the activity_nfc_blank_card layout to typed view fields. inflate builds the view tree and
 * passes its root to bind, which finds five required children by id: an ImageView, a LinearLayout,
 * a SpreadView, a title bar and a percentage TextView. It then passes them, with the LinearLayout
 * root, to the constructor. The binding holds just these view references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.rdutils.view.SpreadView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityNfcBlankCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  /**
   * Filled from the view with id lr_lr_nfc_reading.
   */
  @NonNull
  public final LinearLayout lrNfcReading;

  @NonNull
  public final SpreadView spreadView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvPercentage;

  public ActivityNfcBlankCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhone,
      @NonNull LinearLayout lrNfcReading, @NonNull SpreadView spreadView,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvPercentage) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.lrNfcReading = lrNfcReading;
    this.spreadView = spreadView;
    this.titleBarItem = titleBarItem;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcBlankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcBlankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind casts to
    // LinearLayout. Returning the parent instead would break that cast.
    View root = inflater.inflate(R.layout.activity_nfc_blank_card, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcBlankCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null result breaks out with id still set to the id just tried. For example, a missing
    // spreadView, after iv_phone and lr_lr_nfc_reading are found, leaves id equal to
    // R.id.spreadView.
    missingId: {
      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.lr_lr_nfc_reading;
      LinearLayout lrNfcReading = ViewBindings.findChildViewById(rootView, id);
      if (lrNfcReading == null) {
        break missingId;
      }

      id = R.id.spreadView;
      SpreadView spreadView = ViewBindings.findChildViewById(rootView, id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityNfcBlankCardBinding((LinearLayout) rootView, ivPhone, lrNfcReading,
          spreadView, titleBarItem, tvPercentage);
    }
    // The exception message ends with the missing id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
