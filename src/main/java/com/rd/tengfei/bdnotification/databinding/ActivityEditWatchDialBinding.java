/*
 * Binds the watch-dial editing layout: a dial editor view, a title bar and four date text views.
 * inflate builds the tree and hands it to bind. bind looks up the six ids in order and either
 * wraps them in a binding or throws an exception naming the first one it could not find.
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
import com.rd.tengfei.view.EditWatchDialView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityEditWatchDialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditWatchDialView editWatchDialView;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * The four date labels are separate fields, one per id from tv_date1 to tv_date4, with no array
   * grouping them.
   */
  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final TextView tvDate4;

  public ActivityEditWatchDialBinding(@NonNull LinearLayout rootView,
      @NonNull EditWatchDialView editWatchDialView, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvDate1, @NonNull TextView tvDate2, @NonNull TextView tvDate3,
      @NonNull TextView tvDate4) {
    this.rootView = rootView;
    this.editWatchDialView = editWatchDialView;
    this.titleBarItem = titleBarItem;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWatchDialBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params, and the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWatchDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_edit_watch_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWatchDialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, keeping it equal to the view the exception would name.
      id = R.id.editWatchDialView;
      EditWatchDialView editWatchDialView = ViewBindings.findChildViewById(rootView, id);
      if (editWatchDialView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date3;
      TextView tvDate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.tv_date4;
      TextView tvDate4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate4 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all six lookups have succeeded.
      return new ActivityEditWatchDialBinding((LinearLayout) rootView, editWatchDialView,
          titleBarItem, tvDate1, tvDate2, tvDate3, tvDate4);
    }
    // For example, if tv_date3 is absent, the first four lookups succeed, id remains
    // R.id.tv_date3, and tv_date4 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
