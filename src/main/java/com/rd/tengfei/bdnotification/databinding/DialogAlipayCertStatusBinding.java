/*
 * Binds the dialog_alipay_cert_status layout, a ConstraintLayout root with fourteen required
 * children. These are three ConstraintLayouts, four image views, two LinearLayouts, three text
 * views and two plain views. inflate builds the tree and passes its root to bind. bind resolves
 * the children by id in a fixed order and returns a binding holding all of them, or throws
 * NullPointerException naming the first one that is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class DialogAlipayCertStatusBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clAlipay, clCertificating and clWepay are looked up the same way as the leaf views; bind only
   * requires each id to be found beneath the root view.
   */
  @NonNull
  public final ConstraintLayout clAlipay;

  @NonNull
  public final ConstraintLayout clCertificating;

  @NonNull
  public final ConstraintLayout clWepay;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivCertStatus;

  @NonNull
  public final ImageView ivWepay;

  @NonNull
  public final ImageView ivWepayCertStatus;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llWepayStatus;

  @NonNull
  public final TextView tvCertStatus;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvWepayCertStatus;

  /**
   * vDivider and vDivider1 are typed View, so bind accepts any view class that carries those ids.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider1;

  /**
   * Takes fifteen views in a fixed positional order; several share a type, so swapping two
   * arguments of the same type still compiles.
   */
  public DialogAlipayCertStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlipay, @NonNull ConstraintLayout clCertificating,
      @NonNull ConstraintLayout clWepay, @NonNull ImageView ivAlipay,
      @NonNull ImageView ivCertStatus, @NonNull ImageView ivWepay,
      @NonNull ImageView ivWepayCertStatus, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout llWepayStatus, @NonNull TextView tvCertStatus,
      @NonNull TextView tvSure, @NonNull TextView tvWepayCertStatus, @NonNull View vDivider,
      @NonNull View vDivider1) {
    this.rootView = rootView;
    this.clAlipay = clAlipay;
    this.clCertificating = clCertificating;
    this.clWepay = clWepay;
    this.ivAlipay = ivAlipay;
    this.ivCertStatus = ivCertStatus;
    this.ivWepay = ivWepay;
    this.ivWepayCertStatus = ivWepayCertStatus;
    this.llStatus = llStatus;
    this.llWepayStatus = llWepayStatus;
    this.tvCertStatus = tvCertStatus;
    this.tvSure = tvSure;
    this.tvWepayCertStatus = tvWepayCertStatus;
    this.vDivider = vDivider;
    this.vDivider1 = vDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlipayCertStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot() into a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlipayCertStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, so the returned view is the layout's root; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_alipay_cert_status, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlipayCertStatusBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // A layout lacking only v_divider1 passes thirteen checks and breaks at the last one, so the
      // message names v_divider1.
      id = R.id.cl_alipay;
      ConstraintLayout clAlipay = ViewBindings.findChildViewById(rootView, id);
      if (clAlipay == null) {
        break missingId;
      }

      id = R.id.cl_certificating;
      ConstraintLayout clCertificating = ViewBindings.findChildViewById(rootView, id);
      if (clCertificating == null) {
        break missingId;
      }

      id = R.id.cl_wepay;
      ConstraintLayout clWepay = ViewBindings.findChildViewById(rootView, id);
      if (clWepay == null) {
        break missingId;
      }

      // The leaf views follow the three containers; this order decides which id an error names
      // when several are missing.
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

      id = R.id.iv_wepay;
      ImageView ivWepay = ViewBindings.findChildViewById(rootView, id);
      if (ivWepay == null) {
        break missingId;
      }

      id = R.id.iv_wepay_cert_status;
      ImageView ivWepayCertStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWepayCertStatus == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_wepay_status;
      LinearLayout llWepayStatus = ViewBindings.findChildViewById(rootView, id);
      if (llWepayStatus == null) {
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

      id = R.id.tv_wepay_cert_status;
      TextView tvWepayCertStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWepayCertStatus == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      // All fourteen children are present at this point; the root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new DialogAlipayCertStatusBinding((ConstraintLayout) rootView, clAlipay,
          clCertificating, clWepay, ivAlipay, ivCertStatus, ivWepay, ivWepayCertStatus, llStatus,
          llWepayStatus, tvCertStatus, tvSure, tvWepayCertStatus, vDivider, vDivider1);
    }
    // Maps the numeric id to its package:id/entry resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
