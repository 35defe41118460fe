/*
 * Gives typed access to layout_privacy_policy_dialog, whose root is a LinearLayout holding two
 * Button views and two TextView views. Either inflate method ends in bind, which looks up the
 * children by id in the order bt_agree, bt_refuse, tv_privacy_policy, tv_title and builds the
 * holder only when all four exist. The first missing id ends binding with a NullPointerException
 * naming it.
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

public final class LayoutPrivacyPolicyDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btAgree;

  @NonNull
  public final Button btRefuse;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as passed; the two Button and the two TextView arguments share types, so
   * swapping either pair compiles yet binds the wrong views.
   */
  public LayoutPrivacyPolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btAgree,
      @NonNull Button btRefuse, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAgree = btAgree;
    this.btRefuse = btRefuse;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params; it must be non-null whenever attachToParent is
    // true, as addView is called on it.
    View root = inflater.inflate(R.layout.layout_privacy_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyPolicyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_agree;
      Button btAgree = ViewBindings.findChildViewById(rootView, id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.bt_refuse;
      Button btRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btRefuse == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike the other binding classes in this package, this root is cast to LinearLayout; a
      // root of any other class fails with a ClassCastException.
      return new LayoutPrivacyPolicyDialogBinding((LinearLayout) rootView, btAgree, btRefuse,
          tvPrivacyPolicy, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
