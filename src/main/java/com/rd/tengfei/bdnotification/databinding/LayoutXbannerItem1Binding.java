/*
 * Wraps the layout_xbanner_item1 layout, whose RelativeLayout root must contain an ImageView with
 * id iv_dial. Both inflate overloads inflate that layout and hand its root to bind. bind looks up
 * the image once and returns the holder, or throws a NullPointerException naming iv_dial when it
 * is absent.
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

public final class LayoutXbannerItem1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView dial;

  public LayoutXbannerItem1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView dial) {
    this.rootView = rootView;
    this.dial = dial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXbannerItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXbannerItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so the root is attached only through the
    // addView below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_xbanner_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXbannerItem1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_dial;
      ImageView dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new LayoutXbannerItem1Binding((RelativeLayout) rootView, dial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
