/*
 * Gives typed access to the notification layout: a RelativeLayout root holding an action
 * LinearLayout, an image, previous, pause and next ImageViews, and title and text TextViews.
 * Inflation goes through bind, which finds each child by id in a fixed order. It stops at the
 * first absent child with a NullPointerException naming it. The root is exposed twice, as rootView
 * and as contentLayout.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Field names differ from ids: this is the view with id action, and next, pause and previous
   * come from iv_next, iv_pause and iv_previous.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public NotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull ImageView image, @NonNull ImageView next,
      @NonNull ImageView pause, @NonNull ImageView previous,
      @NonNull RelativeLayout contentLayout, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.image = image;
    this.next = next;
    this.pause = pause;
    this.previous = previous;
    this.contentLayout = contentLayout;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id naming the failed view; since action is tried first, a
    // layout missing both action and title reports action.
    missingId: {
      id = R.id.action;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      // Not looked up by id: the root itself serves as contentLayout, so both fields hold the same
      // RelativeLayout, and this cast fails with ClassCastException for any other root type.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NotificationBinding((RelativeLayout) rootView, actionLayout, image, next, pause,
          previous, contentLayout, text, title);
    }
    // getResourceName expands the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
