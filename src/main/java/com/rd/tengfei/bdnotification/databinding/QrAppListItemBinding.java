/*
 * Holds the views of the qr_app_list_item layout under a LinearLayout root: an image, an arrow
 * icon, a menu LinearLayout and two TextViews. The inflate overloads create that layout and pass
 * its root to bind. bind needs all five children and reports the first missing one, in lookup
 * order, through a NullPointerException carrying its resource name.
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

import com.rd.tengfei.bdnotification.R;

public final class QrAppListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final TextView btMsg;

  @NonNull
  public final TextView name;

  public QrAppListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView arrow, @NonNull LinearLayout menu, @NonNull TextView btMsg,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.arrow = arrow;
    this.menu = menu;
    this.btMsg = btMsg;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrAppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching leaves the attach step to the addView below;
    // a true flag with a null parent cannot be handled there.
    View root = inflater.inflate(R.layout.qr_app_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrAppListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, iv_arrow, lr_menu, tv_bt_msg, tv_name; each failure jumps past the return
    // with id holding that view's id. For example, a row lacking lr_menu ends with id set to
    // R.id.lr_menu.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.lr_menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.tv_bt_msg;
      TextView btMsg = ViewBindings.findChildViewById(rootView, id);
      if (btMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new QrAppListItemBinding((LinearLayout) rootView, image, arrow, menu, btMsg, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
