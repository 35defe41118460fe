/*
 * Binds the dialog_permit_restricted_settings layout, whose ConstraintLayout root holds three text
 * views and a divider. inflate builds the view tree and always hands its root to bind. bind
 * resolves the four children by id in a fixed order and either returns them all together or
 * throws, naming the first id it could not find. Once construction succeeds, every field is final
 * and non-null, so callers can use the fields without null checks.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class DialogPermitRestrictedSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  public DialogPermitRestrictedSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermitRestrictedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone root: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermitRestrictedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching the root itself. The branch below attaches
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_permit_restricted_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermitRestrictedSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_cancel, tv_content, tv_title, then v_divider. If tv_content is absent, id
    // still equals R.id.tv_content when the block is left, so that name appears in the exception.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // The divider is typed as a plain View, so it can be any view class in the layout.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new DialogPermitRestrictedSettingsBinding((ConstraintLayout) rootView, cancelText,
          contentText, titleText, dividerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
