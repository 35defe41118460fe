/*
 * Builds typed references to the views of the item_chat_gpt layout. Its ConstraintLayout root
 * holds three inner containers (add, content, share), three images (portrait, progress, share), a
 * LinearLayout, an add text and a NoSpaceTextView for the content. Both inflate overloads create
 * the tree and pass it to bind. bind performs nine lookups in a fixed order and throws a
 * NullPointerException naming the first missing id, so a binding object only exists with all ten
 * views present.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.NoSpaceTextView;

public final class ItemChatGptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAdd;

  /**
   * Typed as NoSpaceTextView rather than TextView, so the view with id tv_content must be that
   * class.
   */
  @NonNull
  public final NoSpaceTextView tvContent;

  public ItemChatGptBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clAdd,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clShare,
      @NonNull ImageView ivPortrait, @NonNull ImageView ivProgress, @NonNull ImageView ivShare,
      @NonNull LinearLayout llContent, @NonNull TextView tvAdd, @NonNull NoSpaceTextView tvContent) {
    this.root = root;
    this.clAdd = clAdd;
    this.clContent = clContent;
    this.clShare = clShare;
    this.ivPortrait = ivPortrait;
    this.ivProgress = ivProgress;
    this.ivShare = ivShare;
    this.llContent = llContent;
    this.tvAdd = tvAdd;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChatGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent lends layout parameters, and the addView below handles
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_gpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order, from cl_add to tv_content, with id reassigned before each. If,
      // say, iv_progress and tv_add are both missing, the break happens at iv_progress and only
      // that id is reported.
      id = R.id.cl_add;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // findChildViewById is generic, so assigning its result to NoSpaceTextView casts implicitly.
      // A tv_content view of another class throws a ClassCastException here instead of breaking
      // out.
      NoSpaceTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a different root type throws a
      // ClassCastException after all nine lookups succeed.
      return new ItemChatGptBinding((ConstraintLayout) rootView, clAdd, clContent, clShare,
          ivPortrait, ivProgress, ivShare, llContent, tvAdd, tvContent);
    }
    // id still holds the first failed lookup. getResourceName turns it into a readable name such
    // as package:id/cl_share for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
