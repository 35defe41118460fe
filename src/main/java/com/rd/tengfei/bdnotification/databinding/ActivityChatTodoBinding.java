/*
 * Gives typed access to the views of the activity_chat_todo layout, a share area, a title bar and
 * several text fields: inflate creates the view tree and bind resolves eight children by id,
 * keeping them with the root in final fields. bind either returns a fully resolved object or
 * throws, naming the first id it could not find.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityChatTodoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText chatGptText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView myChatText;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView timeText;

  /**
   * Four parameters are plain TextView, so passing dateText, myChatText, shareText and timeText in
   * the wrong order compiles but mixes up the fields; the order here follows bind's lookups, not
   * the fields.
   */
  public ActivityChatTodoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shareLayout, @NonNull ImageView shareIcon,
      @NonNull TitleBarItem titleBar, @NonNull EditText chatGptText, @NonNull TextView dateText,
      @NonNull TextView myChatText, @NonNull TextView shareText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.chatGptText = chatGptText;
    this.dateText = dateText;
    this.shareIcon = shareIcon;
    this.myChatText = myChatText;
    this.shareLayout = shareLayout;
    this.shareText = shareText;
    this.titleBar = titleBar;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below so it is done at most
    // once, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatTodoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked from cl_share to tv_time and the first missing one ends the search, so an
    // absence further down shows only once the earlier ids resolve.
    missingId: {
      id = R.id.cl_share;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_chatgpt;
      // The result is cast to the declared local type, so a view with this id that is not an
      // EditText fails with ClassCastException instead of the missing-view exception.
      EditText chatGptText = ViewBindings.findChildViewById(rootView, id);
      if (chatGptText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_my_chat;
      TextView myChatText = ViewBindings.findChildViewById(rootView, id);
      if (myChatText == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; other root types throw ClassCastException.
      return new ActivityChatTodoBinding((ConstraintLayout) rootView, shareLayout, shareIcon,
          titleBar, chatGptText, dateText, myChatText, shareText, timeText);
    }
    // id still holds the lookup that broke out of the block, and getResourceName turns it into the
    // readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
