/*
 * Binds the dialog_alipay_cert_status1 layout to two image views, two text views and a plain View
 * under a ConstraintLayout root. inflate produces the tree and hands its root to bind. bind
 * resolves each child by id and either returns the binding or throws naming the first missing one.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class DialogAlipayCertStatus1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivCertStatus;

  @NonNull
  public final TextView tvCertStatus;

  @NonNull
  public final TextView tvSure;

  /**
   * This field is typed as plain View, so bind accepts any view class that carries the v_divider
   * id.
   */
  @NonNull
  public final View vDivider;

  /**
   * Stores the views without checks; bind is the path that verifies each one exists.
   */
  public DialogAlipayCertStatus1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivCertStatus,
      @NonNull TextView tvCertStatus, @NonNull TextView tvSure, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivAlipay = ivAlipay;
    this.ivCertStatus = ivCertStatus;
    this.tvCertStatus = tvCertStatus;
    this.tvSure = tvSure;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlipayCertStatus1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlipayCertStatus1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_alipay_cert_status1, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlipayCertStatus1Binding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Checks stop at the first miss: if iv_alipay is absent, the later children are never looked
      // up and the message names iv_alipay.
      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_cert_status;
      ImageView ivCertStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCertStatus == null) {
        break missingId;
      }

      id = R.id.tv_cert_status;
      TextView tvCertStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCertStatus == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new DialogAlipayCertStatus1Binding((ConstraintLayout) rootView, ivAlipay, ivCertStatus,
          tvCertStatus, tvSure, vDivider);
    }
    // Converts the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
