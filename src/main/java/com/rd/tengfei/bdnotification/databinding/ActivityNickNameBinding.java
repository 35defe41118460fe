/*
 * Binds the activity_nick_name layout, whose root is a RelativeLayout rather than the LinearLayout
 * used by the neighbouring bindings. inflate creates the views and passes the root to bind. bind
 * resolves four required children by ID and either builds the binding or throws with the first
 * missing ID. getRoot returns the stored root unchanged.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityNickNameBinding implements ViewBinding {
  /**
   * The root's type is RelativeLayout here, so getRoot and the cast in bind both use that type.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EditText etNickName;

  /**
   * A RelativeLayout bound to R.id.rl_clear; it is looked up as that type, so changing its XML tag
   * breaks the generic type inferred for the lookup.
   */
  @NonNull
  public final RelativeLayout rlClear;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView tvCount;

  /**
   * Takes the views without checking them; bind is responsible for non-null arguments.
   */
  public ActivityNickNameBinding(@NonNull RelativeLayout rootLayout,
      @NonNull EditText etNickName, @NonNull RelativeLayout rlClear, @NonNull TitleBarItem titleBar,
      @NonNull TextView tvCount) {
    this.rootLayout = rootLayout;
    this.etNickName = etNickName;
    this.rlClear = rlClear;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the RelativeLayout root itself; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_nick_name, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNickNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    // Order of lookups decides the error: et_nick_name is reported first if several views are
    // missing.
    missingId: {
      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.rl_clear;
      RelativeLayout rlClear = ViewBindings.findChildViewById(rootView, id);
      if (rlClear == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ActivityNickNameBinding((RelativeLayout) rootView, etNickName, rlClear, titleBar,
          tvCount);
    }
    // Produces a readable name such as package:id/tv_count for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
