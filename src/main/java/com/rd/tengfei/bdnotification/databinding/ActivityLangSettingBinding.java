/*
 * Binds the activity_lang_setting layout: a RecyclerView list and a title bar inside a
 * LinearLayout root. inflate produces the tree, and bind checks both IDs, throwing on the first
 * one that is absent.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityLangSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the list widget is bound; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView langList;

  @NonNull
  public final TitleBarItem titleBar;

  public ActivityLangSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView langList, @NonNull TitleBarItem titleBar) {
    this.rootView = rootView;
    this.langList = langList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLangSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLangSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the inflater returns the layout's root itself for
    // bind to work on.
    View root = inflater.inflate(R.layout.activity_lang_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLangSettingBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      // lang_list is checked before title_bar_item, which fixes which ID is reported when both are
      // missing.
      id = R.id.lang_list;
      RecyclerView langList = ViewBindings.findChildViewById(rootView, id);
      if (langList == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityLangSettingBinding((LinearLayout) rootView, langList, titleBar);
    }
    // getResourceName gives the full package:id/name form, so the message identifies the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
