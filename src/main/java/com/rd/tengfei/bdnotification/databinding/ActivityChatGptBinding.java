/*
 * Ties the activity_chat_gpt layout to typed references to its views: inflate builds the view tree
 * from the layout resource and passes its root to bind, which finds eight child views by id and
 * stores them, with the root, in final fields. A lookup that fails makes bind throw rather than
 * return, so a returned instance never holds a null view.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityChatGptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ConstraintLayout chatContent;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout contentInput;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final ImageView enterIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBar;

  /**
   * Arguments are positional and three share the ConstraintLayout type, so swapping chatContent,
   * content and contentInput still compiles but binds fields to the wrong views; bind passes them
   * in the order it looks them up, which differs from the field order.
   */
  public ActivityChatGptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatContent, @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout contentInput, @NonNull EditText contentEditText,
      @NonNull ImageView enterIcon, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarItem titleBar, @NonNull View bottomSpace) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.chatContent = chatContent;
    this.content = content;
    this.contentInput = contentInput;
    this.contentEditText = contentEditText;
    this.enterIcon = enterIcon;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent with attach set to false lets the inflater take layout parameters
    // from it without adding the root, so the root is added at most once, below, and only when
    // asked; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_gpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in this fixed order and stop at the first null, so when several ids are absent
    // only the earliest one here is reported, starting with cl_chat_cotent.
    missingId: {
      id = R.id.cl_chat_cotent;
      ConstraintLayout chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cl_content_input;
      ConstraintLayout contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView enterIcon = ViewBindings.findChildViewById(rootView, id);
      if (enterIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.v_space_bottom;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type fails here with
      // ClassCastException even after all eight children were found.
      return new ActivityChatGptBinding((ConstraintLayout) rootView, chatContent, content,
          contentInput, contentEditText, enterIcon, recyclerView, titleBar, bottomSpace);
    }
    // Only reached by a break, so id holds the failed lookup; its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
