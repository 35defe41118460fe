/*
 * Inflates the feedback layout and keeps references to its root LinearLayout, its commit button,
 * its two text fields and its title bar. Each child is looked up once by id in the private
 * constructor, which the static inflate method calls.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

/**
 * Holds the views of R.layout.activity_feedback (the feedback screen, whose layout the first
 * commit does not have).
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btCommit;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TitleBarItem titleBarItem;

  private ActivityFeedbackBinding(@NonNull View root) {
    // The layout's root must be a LinearLayout, or this cast throws a ClassCastException.
    this.rootView = (LinearLayout) root;
    this.btCommit = root.findViewById(R.id.bt_commit);
    this.etContact = root.findViewById(R.id.et_contact);
    this.etContent = root.findViewById(R.id.et_content);
    this.titleBarItem = root.findViewById(R.id.title_bar_item);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached. The caller places getRoot() on
    // screen, for example with setContentView.
    return new ActivityFeedbackBinding(inflater.inflate(R.layout.activity_feedback, null, false));
  }
}
