/*
 * Binds the activity_nfc_read layout, exposing its seven required child views and its LinearLayout
 * root as typed final fields. inflate creates the views from the layout resource and defers to
 * bind. bind resolves each child by ID in a fixed order and throws naming the first one absent, so
 * a returned binding always has every field set. Nothing is mutated after construction.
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

public final class ActivityNfcReadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivPhone;

  /**
   * Bound to R.id.lr_lr_nfc_reading; the field keeps the doubled prefix of that ID.
   */
  @NonNull
  public final LinearLayout lrLrNfcReading;

  @NonNull
  public final LinearLayout lrNfcRead;

  @NonNull
  public final SpreadView spreadView;

  /**
   * Bound to R.id.title_bar_item, not the titleView ID used by some sibling layouts.
   */
  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView tvNfcQuestion;

  @NonNull
  public final TextView tvPercentage;

  /**
   * Performs no checks; only bind guarantees the arguments are non-null.
   */
  public ActivityNfcReadBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivPhone,
      @NonNull LinearLayout lrLrNfcReading, @NonNull LinearLayout lrNfcRead,
      @NonNull SpreadView spreadView, @NonNull TitleBarItem titleBar,
      @NonNull TextView tvNfcQuestion, @NonNull TextView tvPercentage) {
    this.rootLayout = rootLayout;
    this.ivPhone = ivPhone;
    this.lrLrNfcReading = lrLrNfcReading;
    this.lrNfcRead = lrNfcRead;
    this.spreadView = spreadView;
    this.titleBar = titleBar;
    this.tvNfcQuestion = tvNfcQuestion;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNfcReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's root, which bind expects;
    // the parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_nfc_read, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcReadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    // IDs are tried from iv_phone through tv_percentage; a failed lookup skips the rest, so only
    // the earliest missing ID is reported.
    missingId: {
      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.lr_lr_nfc_reading;
      LinearLayout lrLrNfcReading = ViewBindings.findChildViewById(rootView, id);
      if (lrLrNfcReading == null) {
        break missingId;
      }

      id = R.id.lr_nfc_read;
      LinearLayout lrNfcRead = ViewBindings.findChildViewById(rootView, id);
      if (lrNfcRead == null) {
        break missingId;
      }

      id = R.id.spreadView;
      SpreadView spreadView = ViewBindings.findChildViewById(rootView, id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_nfc_question;
      TextView tvNfcQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcQuestion == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityNfcReadBinding((LinearLayout) rootView, ivPhone, lrLrNfcReading,
          lrNfcRead, spreadView, titleBar, tvNfcQuestion, tvPercentage);
    }
    // Builds a readable name such as package:id/spreadView from the numeric ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
