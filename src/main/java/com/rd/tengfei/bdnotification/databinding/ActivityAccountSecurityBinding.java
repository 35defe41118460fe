/*
 * Holds typed references to the views of the activity_account_security layout: a RelativeLayout
 * root, a button, two menu items and a title bar. inflate loads the layout and passes the root to
 * bind. bind finds the four children by id in order and either returns a filled instance or throws
 * a NullPointerException naming the first id that was absent.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btSingOut;

  @NonNull
  public final MenuItem miAccount;

  @NonNull
  public final MenuItem miAccountCancellation;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Takes already-found views and does no checking of its own; bind performs the null checks
   * before calling it.
   */
  public ActivityAccountSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btSingOut, @NonNull MenuItem miAccount,
      @NonNull MenuItem miAccountCancellation, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.btSingOut = btSingOut;
    this.miAccount = miAccount;
    this.miAccountCancellation = miAccountCancellation;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form: no parent, so nothing is attached and the root's layout_ attributes get no
   * parent to build layout params from.
   */
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, because inflating with attach
    // true would return the parent, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If bt_sing_out and title_bar_item are both absent, the first check breaks out and the
    // message names bt_sing_out only.
    missingId: {
      id = R.id.bt_sing_out;
      Button btSingOut = ViewBindings.findChildViewById(rootView, id);
      if (btSingOut == null) {
        break missingId;
      }

      id = R.id.mi_account;
      MenuItem miAccount = ViewBindings.findChildViewById(rootView, id);
      if (miAccount == null) {
        break missingId;
      }

      id = R.id.mi_account_cancellation;
      MenuItem miAccountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (miAccountCancellation == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityAccountSecurityBinding((RelativeLayout) rootView, btSingOut, miAccount,
          miAccountCancellation, titleBarItem);
    }
    // Reached only through a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
