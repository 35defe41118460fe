/*
 * Holds typed references to the views of the activity_about layout: a LinearLayout root, an icon,
 * five menu items, a title bar and three auto-fitting text views. Either inflate overload loads
 * the layout and passes the root to bind. bind looks up each of the ten children by id in a fixed
 * order and builds the instance only when every one is present; otherwise it throws, naming the
 * first id it could not find. The public final fields are set once in the constructor and never
 * reassigned.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.text.AutoFitTextView;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * This is the same view object that was passed to bind, cast to LinearLayout, and getRoot
   * returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MenuItem miPrivacyPolicy;

  @NonNull
  public final MenuItem miUserAgreement;

  @NonNull
  public final MenuItem miUserPersonalInformation;

  @NonNull
  public final MenuItem miUserThirdpartyInformation;

  @NonNull
  public final MenuItem miVersion;

  @NonNull
  public final AutoFitTextView textAppCopyright;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final AutoFitTextView tvProvider;

  @NonNull
  public final AutoFitTextView tvVersion;

  /**
   * Only stores its arguments. bind is the path that checks every child was found, so calling this
   * directly skips that check.
   */
  public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull MenuItem miPrivacyPolicy, @NonNull MenuItem miUserAgreement,
      @NonNull MenuItem miUserPersonalInformation, @NonNull MenuItem miUserThirdpartyInformation,
      @NonNull MenuItem miVersion, @NonNull AutoFitTextView textAppCopyright,
      @NonNull TitleBarItem titleBarItem, @NonNull AutoFitTextView tvProvider,
      @NonNull AutoFitTextView tvVersion) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.miPrivacyPolicy = miPrivacyPolicy;
    this.miUserAgreement = miUserAgreement;
    this.miUserPersonalInformation = miUserPersonalInformation;
    this.miUserThirdpartyInformation = miUserThirdpartyInformation;
    this.miVersion = miVersion;
    this.textAppCopyright = textAppCopyright;
    this.titleBarItem = titleBarItem;
    this.tvProvider = tvProvider;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to build layout
   * params from, and the view is left unattached.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attach stays false
    // so that inflate returns the new root rather than the parent, and the addView below does the
    // attaching. When attachToParent is true, parent must be non-null or that call fails.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break, id still names the view that
    // came back null. The order of the steps decides which id is reported when several are
    // missing: with both mi_version and tv_version absent, the message names mi_version.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mi_privacy_policy;
      MenuItem miPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (miPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.mi_user_agreement;
      MenuItem miUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (miUserAgreement == null) {
        break missingId;
      }

      id = R.id.mi_user_personal_information;
      MenuItem miUserPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (miUserPersonalInformation == null) {
        break missingId;
      }

      id = R.id.mi_user_thirdparty_information;
      MenuItem miUserThirdpartyInformation = ViewBindings.findChildViewById(rootView, id);
      if (miUserThirdpartyInformation == null) {
        break missingId;
      }

      id = R.id.mi_version;
      MenuItem miVersion = ViewBindings.findChildViewById(rootView, id);
      if (miVersion == null) {
        break missingId;
      }

      id = R.id.text_app_copyright;
      AutoFitTextView textAppCopyright = ViewBindings.findChildViewById(rootView, id);
      if (textAppCopyright == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_provider;
      AutoFitTextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AutoFitTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // view passed in is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, ivIcon, miPrivacyPolicy,
          miUserAgreement, miUserPersonalInformation, miUserThirdpartyInformation, miVersion,
          textAppCopyright, titleBarItem, tvProvider, tvVersion);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
