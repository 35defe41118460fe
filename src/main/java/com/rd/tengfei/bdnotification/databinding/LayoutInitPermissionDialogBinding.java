/*
 * Binds the initial permission dialog layout: a LinearLayout root with agree and refuse Buttons,
 * plus title and privacy-policy TextViews. inflate inflates
 * R.layout.layout_init_permission_dialog, attaches it to parent only when asked, and returns the
 * result of bind. bind resolves the four children in the order bt_agree, bt_refuse,
 * tv_privacy_policy, tv_title and throws on the first one it cannot find, so a returned binding
 * has all four.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutInitPermissionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * These fields are typed Button, so a view of another class at bt_agree or bt_refuse makes bind
   * fail with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button refuseButton;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView titleText;

  public LayoutInitPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button agreeButton, @NonNull Button refuseButton,
      @NonNull TextView privacyPolicyText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.refuseButton = refuseButton;
    this.privacyPolicyText = privacyPolicyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInitPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created without layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInitPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root instead of parent.
    View root = inflater.inflate(R.layout.layout_init_permission_dialog, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInitPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, id holds that lookup's id. For example, if bt_agree exists but bt_refuse
    // does not, id is R.id.bt_refuse when the block exits.
    missingId: {
      id = R.id.bt_agree;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.bt_refuse;
      Button refuseButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the dialog layout's root is not a LinearLayout.
      return new LayoutInitPermissionDialogBinding((LinearLayout) rootView, agreeButton,
          refuseButton, privacyPolicyText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
