/*
 * Binds the layout_xbanner_item layout to a holder exposing its RelativeLayout root and the
 * iv_dial ImageView. Inflation and an existing view both lead through bind. bind succeeds only
 * when iv_dial is found under the root, and otherwise throws a NullPointerException carrying that
 * id's resource name. Apart from the layout it inflates, the code matches the item1 binding in
 * this package.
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

public final class LayoutXbannerItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView dial;

  public LayoutXbannerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dial) {
    this.rootView = rootView;
    this.dial = dial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXbannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXbannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get matching layout params; the root is still added only
    // when attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_xbanner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXbannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_dial;
      ImageView dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      return new LayoutXbannerItemBinding((RelativeLayout) rootView, dial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
