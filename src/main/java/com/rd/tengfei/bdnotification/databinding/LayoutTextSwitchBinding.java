/*
 * Binds the layout_text_switch item, a ConstraintLayout root with a CardView, a MenuSwitch and a
 * name text view, to typed fields. inflate produces the view tree and delegates to bind. bind
 * resolves the three children in the order cardview, switch1, tv_name and stops at the first one
 * that is absent, reporting its resource name in a NullPointerException.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.MenuSwitch;

/**
 * 带开关和文字的Item
 */
public final class LayoutTextSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  /**
   * Typed as MenuSwitch, so the view with ID switch1 must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final MenuSwitch switch1;

  @NonNull
  public final TextView tvName;

  public LayoutTextSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardview,
      @NonNull MenuSwitch switch1, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.switch1 = switch1;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_text_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before it searches, so the error path after the block can report
      // which view was missing.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.switch1;
      MenuSwitch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root tag must stay that type.
      return new LayoutTextSwitchBinding((ConstraintLayout) rootView, cardview, switch1, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
