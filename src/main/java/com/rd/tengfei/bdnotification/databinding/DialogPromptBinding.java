/*
 * Wraps the dialog_prompt layout: a LinearLayout root with confirm, message and title text views.
 * inflate builds the views and always routes the root through bind. bind finds tv_confirm, tv_text
 * and tv_title in that order and throws on the first that is absent. A returned binding therefore
 * always has all three text views.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class DialogPromptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public DialogPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmText,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually below gives the same tree either way. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup fails, the break jumps past the return to the throw, carrying the id that
    // failed.
    missingId: {
      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // messageText is bound from tv_text, not from an id named after the field, so renaming the
      // field leaves the layout untouched.
      id = R.id.tv_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout.
      return new DialogPromptBinding((LinearLayout) rootView, confirmText, messageText, titleText);
    }
    // Builds the error text from the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
