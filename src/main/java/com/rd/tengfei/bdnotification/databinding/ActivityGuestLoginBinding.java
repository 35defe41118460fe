/*
 * Gives typed access to the views of the activity_guest_login layout: a sign-in button, a text
 * input with a clear button, an avatar image and a title bar. inflate creates the view tree and
 * delegates to bind. bind looks up the five IDs in order and builds the binding only when all are
 * present. A missing ID ends the search at once and is reported by its resource name.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityGuestLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TitleBarItem titleBar;

  public ActivityGuestLoginBinding(@NonNull LinearLayout rootView, @NonNull Button signInButton,
      @NonNull EditText inputText, @NonNull ImageView avatarImage, @NonNull ImageView clearButton,
      @NonNull TitleBarItem titleBar) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.inputText = inputText;
    this.avatarImage = avatarImage;
    this.clearButton = clearButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so the inflater returns the layout's own root, which
    // bind needs; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_guest_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestLoginBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      // Lookup order decides which ID the error names when several views are missing, and
      // bt_sign_in is checked first.
      id = R.id.bt_sign_in;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only after all five lookups succeed is the root cast to LinearLayout, which throws
      // ClassCastException if the layout's root has another type.
      return new ActivityGuestLoginBinding((LinearLayout) rootView, signInButton, inputText,
          avatarImage, clearButton, titleBar);
    }
    // The resulting NullPointerException carries "Missing required view with ID: " followed by the
    // package:id/name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
