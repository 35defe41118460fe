/*
 * Wraps the item_custom_dial_scale layout, a RelativeLayout root holding two ImageViews, in a
 * binding whose fields are final. Both inflate methods inflate the layout and pass the root to
 * bind. bind looks up each child by ID, then either builds the holder or throws naming the first
 * missing ID.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemCustomDialScaleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView dialImage;

  public ItemCustomDialScaleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView dialImage) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.dialImage = dialImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomDialScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomDialScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached but with parent's layout parameters. With attachToParent
    // true it is added exactly once, by the addView call below.
    View root = inflater.inflate(R.layout.item_custom_dial_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomDialScaleBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in field order, bgImage before dialImage. If both are absent, the error
    // names bgImage, because the break happens at the first null.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.dialImage;
      ImageView dialImage = ViewBindings.findChildViewById(rootView, id);
      if (dialImage == null) {
        break missingId;
      }

      // The root is cast without a check, so a view whose root is not a RelativeLayout throws
      // ClassCastException, not the missing-view NullPointerException.
      return new ItemCustomDialScaleBinding((RelativeLayout) rootView, bgImage, dialImage);
    }
    // Only reached through a break, so id always holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
