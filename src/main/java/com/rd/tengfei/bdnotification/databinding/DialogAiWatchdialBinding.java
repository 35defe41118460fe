/*
 * Binds the dialog_ai_watchdial layout to six child views under a ConstraintLayout root: two
 * images, a progress bar and three texts. The inflate overloads create the tree and route its root
 * into bind. bind resolves each child by id in a fixed order and either builds the binding or
 * throws NullPointerException naming the first child not found.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class DialogAiWatchdialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDontLeave;

  @NonNull
  public final TextView tvWatchdialGenerating;

  /**
   * The public constructor does no checks and stores the views as given, unlike the path through
   * bind.
   */
  public DialogAiWatchdialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAi,
      @NonNull ImageView ivShadow, @NonNull ProgressBar progressBar,
      @NonNull TextView tvConfirm, @NonNull TextView tvDontLeave,
      @NonNull TextView tvWatchdialGenerating) {
    this.rootView = rootView;
    this.ivAi = ivAi;
    this.ivShadow = ivShadow;
    this.progressBar = progressBar;
    this.tvConfirm = tvConfirm;
    this.tvDontLeave = tvDontLeave;
    this.tvWatchdialGenerating = tvWatchdialGenerating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiWatchdialBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiWatchdialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, so root is the layout's top view; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_ai_watchdial, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; a null one throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiWatchdialBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // For example, a layout without progress_bar passes the first two checks and breaks with id
      // still set to R.id.progress_bar; tv_confirm and the later children are never looked up.
      id = R.id.iv_ai;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dont_leave;
      TextView tvDontLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvDontLeave == null) {
        break missingId;
      }

      id = R.id.tv_watchdial_generating;
      TextView tvWatchdialGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchdialGenerating == null) {
        break missingId;
      }

      // Every child has been found by now; the cast fails with ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogAiWatchdialBinding((ConstraintLayout) rootView, ivAi, ivShadow, progressBar,
          tvConfirm, tvDontLeave, tvWatchdialGenerating);
    }
    // getResourceName gives package:id/entry, which becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
