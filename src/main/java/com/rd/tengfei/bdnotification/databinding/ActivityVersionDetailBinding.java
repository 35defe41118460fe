/*
 * Binds the activity_version_detail layout to final fields: a root LinearLayout with twelve
 * children, namely five TextViews, six MenuItems and a TitleBarItem. inflate builds the tree and
 * hands its root to bind. bind looks the children up by id one at a time, returning a filled
 * holder when all twelve exist and otherwise throwing with the name of the first missing id.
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
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityVersionDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final MenuItem miCountryCode;

  @NonNull
  public final MenuItem miGaode;

  @NonNull
  public final MenuItem miGoogle;

  @NonNull
  public final MenuItem miOnline;

  @NonNull
  public final MenuItem miPre;

  @NonNull
  public final MenuItem miServer;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView txtShareLog;

  @NonNull
  public final TextView versionCodeText;

  @NonNull
  public final TextView versionDetailText;

  @NonNull
  public final TextView versionNameText;

  /**
   * Takes the thirteen views by position. The six MenuItem parameters share a type, so the
   * compiler cannot catch two of them passed in the wrong order.
   */
  public ActivityVersionDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceText,
      @NonNull MenuItem miCountryCode, @NonNull MenuItem miGaode, @NonNull MenuItem miGoogle,
      @NonNull MenuItem miOnline, @NonNull MenuItem miPre, @NonNull MenuItem miServer,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView txtShareLog,
      @NonNull TextView versionCodeText, @NonNull TextView versionDetailText,
      @NonNull TextView versionNameText) {
    this.rootView = rootView;
    this.deviceText = deviceText;
    this.miCountryCode = miCountryCode;
    this.miGaode = miGaode;
    this.miGoogle = miGoogle;
    this.miOnline = miOnline;
    this.miPre = miPre;
    this.miServer = miServer;
    this.titleBarItem = titleBarItem;
    this.txtShareLog = txtShareLog;
    this.versionCodeText = versionCodeText;
    this.versionDetailText = versionDetailText;
    this.versionNameText = versionNameText;
  }

  /**
   * Returns the root as its concrete LinearLayout type rather than View, narrowing the ViewBinding
   * return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done only by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_version_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionDetailBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the twelve lookups and read only after a break.
    int id;
    missingId: {
      // Resource ids are used exactly as declared in the layout, both camelCase ones such as
      // deviceText and snake_case ones such as mi_country_code.
      id = R.id.deviceText;
      TextView deviceText = ViewBindings.findChildViewById(rootView, id);
      if (deviceText == null) {
        break missingId;
      }

      id = R.id.mi_country_code;
      MenuItem miCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (miCountryCode == null) {
        break missingId;
      }

      id = R.id.mi_gaode;
      MenuItem miGaode = ViewBindings.findChildViewById(rootView, id);
      if (miGaode == null) {
        break missingId;
      }

      id = R.id.mi_google;
      MenuItem miGoogle = ViewBindings.findChildViewById(rootView, id);
      if (miGoogle == null) {
        break missingId;
      }

      id = R.id.mi_online;
      MenuItem miOnline = ViewBindings.findChildViewById(rootView, id);
      if (miOnline == null) {
        break missingId;
      }

      id = R.id.mi_pre;
      MenuItem miPre = ViewBindings.findChildViewById(rootView, id);
      if (miPre == null) {
        break missingId;
      }

      id = R.id.mi_server;
      MenuItem miServer = ViewBindings.findChildViewById(rootView, id);
      if (miServer == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.txt_share_log;
      TextView txtShareLog = ViewBindings.findChildViewById(rootView, id);
      if (txtShareLog == null) {
        break missingId;
      }

      // The three version TextViews are checked last in this chain, so they are reported only if
      // every earlier view is present.
      id = R.id.versionCodeText;
      TextView versionCodeText = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeText == null) {
        break missingId;
      }

      id = R.id.versionDetailText;
      TextView versionDetailText = ViewBindings.findChildViewById(rootView, id);
      if (versionDetailText == null) {
        break missingId;
      }

      id = R.id.versionNameText;
      TextView versionNameText = ViewBindings.findChildViewById(rootView, id);
      if (versionNameText == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, and the cast requires the layout's root to
      // be a LinearLayout.
      return new ActivityVersionDetailBinding((LinearLayout) rootView, deviceText, miCountryCode,
          miGaode, miGoogle, miOnline, miPre, miServer, titleBarItem, txtShareLog, versionCodeText,
          versionDetailText, versionNameText);
    }
    // With, say, mi_online missing, id is R.id.mi_online at the break and the message ends in
    // ':id/mi_online'; mi_pre and later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
