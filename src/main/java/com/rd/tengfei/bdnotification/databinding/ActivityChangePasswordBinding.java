/*
 * Binds the activity_change_password layout: its LinearLayout root plus one Button, two
 * EditTextItem fields, a TitleBarItem and a TextView. inflate creates the tree and delegates to
 * bind, which finds each child by id in declaration order. bind either returns a filled binding or
 * throws naming the first id it could not find. Once built, the final fields keep the same view
 * objects for the binding's lifetime.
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
import com.rd.tengfei.view.item.EditTextItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btSignIn;

  @NonNull
  public final EditTextItem etPassword;

  @NonNull
  public final EditTextItem etPasswordAgain;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvTitleMsg;

  /**
   * Assigns every field once; nothing here checks for null, which is why bind verifies each view
   * before calling it.
   */
  public ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSignIn, @NonNull EditTextItem etPassword,
      @NonNull EditTextItem etPasswordAgain, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvTitleMsg) {
    this.rootView = rootView;
    this.btSignIn = btSignIn;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.titleBarItem = titleBarItem;
    this.tvTitleMsg = tvTitleMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment the root is returned detached, and its layout_
    // attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are absent the exception reports the
      // earliest, e.g. bt_sign_in before et_password.
      id = R.id.bt_sign_in;
      Button btSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btSignIn == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditTextItem etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      EditTextItem etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_title_msg;
      TextView tvTitleMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMsg == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((LinearLayout) rootView, btSignIn, etPassword,
          etPasswordAgain, titleBarItem, tvTitleMsg);
    }
    // Runs only after a break; the thrown NullPointerException carries the full resource name,
    // ending in id/tv_title_msg when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
