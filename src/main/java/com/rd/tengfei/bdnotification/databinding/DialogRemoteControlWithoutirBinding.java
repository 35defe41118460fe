/*
 * Binds the dialog_remote_control_withoutir layout, whose ConstraintLayout root holds two
 * ConstraintLayout containers (cl_not_reminder and cl_sure), a tips icon, a tips text and a
 * divider. inflate builds the view tree and always finishes with bind. bind resolves the five
 * children in a fixed order, and a binding is returned only when every one of them exists.
 * Otherwise a NullPointerException names the first id that was not found.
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

public final class DialogRemoteControlWithoutirBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from cl_not_reminder, a ConstraintLayout container rather than a text or button view.
   */
  @NonNull
  public final ConstraintLayout notReminderLayout;

  @NonNull
  public final ConstraintLayout sureLayout;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final TextView tipsText;

  /**
   * Typed as a plain View, so the v_divider element may be any view class.
   */
  @NonNull
  public final View dividerView;

  public DialogRemoteControlWithoutirBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout notReminderLayout, @NonNull ConstraintLayout sureLayout,
      @NonNull ImageView tipsIcon, @NonNull TextView tipsText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.notReminderLayout = notReminderLayout;
    this.sureLayout = sureLayout;
    this.tipsIcon = tipsIcon;
    this.tipsText = tipsText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteControlWithoutirBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteControlWithoutirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach fixed to false, the parent's only role here is providing layout params.
    // Attaching happens below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remote_control_withoutir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteControlWithoutirBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: cl_not_reminder, cl_sure, iv_tips, tv_tips, v_divider. Both iv_tips and
    // tv_tips must be present, and if tv_tips alone is missing, the message names tv_tips because
    // id was set to it just before the failed search.
    missingId: {
      id = R.id.cl_not_reminder;
      ConstraintLayout notReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (notReminderLayout == null) {
        break missingId;
      }

      id = R.id.cl_sure;
      ConstraintLayout sureLayout = ViewBindings.findChildViewById(rootView, id);
      if (sureLayout == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new DialogRemoteControlWithoutirBinding((ConstraintLayout) rootView, notReminderLayout,
          sureLayout, tipsIcon, tipsText, dividerView);
    }
    // Builds the exception text from the failing id's resource name. An id without a name would
    // raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
