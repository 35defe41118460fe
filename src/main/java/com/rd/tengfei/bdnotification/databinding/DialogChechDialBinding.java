/*
 * Holds direct references to the views of the dialog_chech_dial layout: an XBanner, two
 * ImageViews, a title TextView, a cancel TextView and a confirm Button, all under a LinearLayout
 * root. Either inflate overload builds the view tree and passes it to bind. bind looks up every
 * child id in a fixed order and either builds the binding or throws with the name of the first id
 * it could not find. The constructor sets each final field once, so a binding keeps the views that
 * existed when bind ran.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.stx.xhb.androidx.XBanner;

public final class DialogChechDialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XBanner bannerDial;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ImageView ivDialLeft;

  @NonNull
  public final ImageView ivDialRight;

  @NonNull
  public final TextView tvTitle;

  public DialogChechDialBinding(@NonNull LinearLayout rootView, @NonNull XBanner bannerDial,
      @NonNull TextView btCancel, @NonNull Button btConfirm, @NonNull ImageView ivDialLeft,
      @NonNull ImageView ivDialRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerDial = bannerDial;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.ivDialLeft = ivDialLeft;
    this.ivDialRight = ivDialRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChechDialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChechDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the root is
    // added by hand below exactly once; if attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_chech_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChechDialBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still holds that view's id; lookups run in the order below, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.banner_dial;
      XBanner bannerDial = ViewBindings.findChildViewById(rootView, id);
      if (bannerDial == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.iv_dial_left;
      ImageView ivDialLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDialLeft == null) {
        break missingId;
      }

      id = R.id.iv_dial_right;
      ImageView ivDialRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDialRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when every child was found.
      return new DialogChechDialBinding((LinearLayout) rootView, bannerDial, btCancel, btConfirm,
          ivDialLeft, ivDialRight, tvTitle);
    }
    // Example: if banner_dial is found but bt_cancel is not, id equals R.id.bt_cancel here and the
    // message ends with a name of the form package:id/bt_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
