/*
 * Binds the dialog_alipay_certificating layout, a ConstraintLayout root holding two image views
 * and a text view, to final fields. inflate creates the tree and feeds its root to bind. bind
 * resolves the three children by id and either returns the binding or throws naming the first
 * absent id.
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

public final class DialogAlipayCertificatingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCertificatingProgress;

  @NonNull
  public final ImageView ivCertificatingType;

  @NonNull
  public final TextView tvCertificateContent;

  /**
   * Plain assignment with no null checks; bind is the checked path.
   */
  public DialogAlipayCertificatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCertificatingProgress, @NonNull ImageView ivCertificatingType,
      @NonNull TextView tvCertificateContent) {
    this.rootView = rootView;
    this.ivCertificatingProgress = ivCertificatingProgress;
    this.ivCertificatingType = ivCertificatingType;
    this.tvCertificateContent = tvCertificateContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlipayCertificatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlipayCertificatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root; parent only lends its layout
    // params.
    View root = inflater.inflate(R.layout.dialog_alipay_certificating, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlipayCertificatingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Order decides the error: if both image views are missing, the message names
      // iv_certificating_progress because it is checked first.
      id = R.id.iv_certificating_progress;
      ImageView ivCertificatingProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificatingProgress == null) {
        break missingId;
      }

      id = R.id.iv_certificating_type;
      ImageView ivCertificatingType = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificatingType == null) {
        break missingId;
      }

      id = R.id.tv_certificate_content;
      TextView tvCertificateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogAlipayCertificatingBinding((ConstraintLayout) rootView,
          ivCertificatingProgress, ivCertificatingType, tvCertificateContent);
    }
    // Resolves the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
