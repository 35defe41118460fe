/*
 * Collects the thirty child views of the activity_chat_gpt2 layout, whose root is a
 * ConstraintLayout, behind final typed fields. inflate builds the tree and hands its root to bind.
 * bind resolves every child by id in the same order the fields are declared and stops at the first
 * id with no matching view, throwing with that id's resource name. Otherwise it passes all thirty
 * views to the constructor in one call.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityChatGpt2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to ConstraintLayout, so binding a
   * tree with another root class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clAimodel1 to clAimodel4 and the matching numbered icon and name views are separate fields,
   * each bound from its own numbered id.
   */
  @NonNull
  public final ConstraintLayout clAimodel1;

  @NonNull
  public final ConstraintLayout clAimodel2;

  @NonNull
  public final ConstraintLayout clAimodel3;

  @NonNull
  public final ConstraintLayout clAimodel4;

  @NonNull
  public final ConstraintLayout clChangeBatch;

  @NonNull
  public final ConstraintLayout clChatContent;

  @NonNull
  public final ConstraintLayout clChatWindow;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clContentInput;

  @NonNull
  public final ConstraintLayout clCuewords;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAiCueword;

  @NonNull
  public final ImageView ivAimodel1Icon;

  @NonNull
  public final ImageView ivAimodel2Icon;

  @NonNull
  public final ImageView ivAimodel3Icon;

  @NonNull
  public final ImageView ivAimodel4Icon;

  @NonNull
  public final ImageView ivCurrentLargemode;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvCuewords;

  /**
   * Held as HorizontalScrollView; the sv_aimodel lookup must find that class or a subclass.
   */
  @NonNull
  public final HorizontalScrollView svAimodel;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvAimodel1Name;

  @NonNull
  public final TextView tvAimodel2Name;

  @NonNull
  public final TextView tvAimodel3Name;

  @NonNull
  public final TextView tvAimodel4Name;

  /**
   * Declared as plain View, so bind accepts any view class under v_space_bottom without a cast
   * failure.
   */
  @NonNull
  public final View vSpaceBottom;

  /**
   * Arguments are positional and eleven of them are ConstraintLayout, nine ImageView and four
   * TextView, so swapping two of the same type still compiles but attaches the wrong view; keep
   * this order in step with the call at the end of bind.
   */
  public ActivityChatGpt2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAimodel1, @NonNull ConstraintLayout clAimodel2,
      @NonNull ConstraintLayout clAimodel3, @NonNull ConstraintLayout clAimodel4,
      @NonNull ConstraintLayout clChangeBatch, @NonNull ConstraintLayout clChatContent,
      @NonNull ConstraintLayout clChatWindow, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clContentInput, @NonNull ConstraintLayout clCuewords,
      @NonNull ConstraintLayout clInput, @NonNull EditText etContent,
      @NonNull ImageView ivAiCueword, @NonNull ImageView ivAimodel1Icon,
      @NonNull ImageView ivAimodel2Icon, @NonNull ImageView ivAimodel3Icon,
      @NonNull ImageView ivAimodel4Icon, @NonNull ImageView ivCurrentLargemode,
      @NonNull ImageView ivEnter, @NonNull ImageView ivQuestion, @NonNull ImageView ivRefresh,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvCuewords,
      @NonNull HorizontalScrollView svAimodel, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvAimodel1Name, @NonNull TextView tvAimodel2Name,
      @NonNull TextView tvAimodel3Name, @NonNull TextView tvAimodel4Name,
      @NonNull View vSpaceBottom) {
    // Only copies references; no null check happens here, so a direct caller must supply the views
    // that bind would otherwise verify.
    this.rootView = rootView;
    this.clAimodel1 = clAimodel1;
    this.clAimodel2 = clAimodel2;
    this.clAimodel3 = clAimodel3;
    this.clAimodel4 = clAimodel4;
    this.clChangeBatch = clChangeBatch;
    this.clChatContent = clChatContent;
    this.clChatWindow = clChatWindow;
    this.clContent = clContent;
    this.clContentInput = clContentInput;
    this.clCuewords = clCuewords;
    this.clInput = clInput;
    this.etContent = etContent;
    this.ivAiCueword = ivAiCueword;
    this.ivAimodel1Icon = ivAimodel1Icon;
    this.ivAimodel2Icon = ivAimodel2Icon;
    this.ivAimodel3Icon = ivAimodel3Icon;
    this.ivAimodel4Icon = ivAimodel4Icon;
    this.ivCurrentLargemode = ivCurrentLargemode;
    this.ivEnter = ivEnter;
    this.ivQuestion = ivQuestion;
    this.ivRefresh = ivRefresh;
    this.recyclerView = recyclerView;
    this.rvCuewords = rvCuewords;
    this.svAimodel = svAimodel;
    this.titleBarItem = titleBarItem;
    this.tvAimodel1Name = tvAimodel1Name;
    this.tvAimodel2Name = tvAimodel2Name;
    this.tvAimodel3Name = tvAimodel3Name;
    this.tvAimodel4Name = tvAimodel4Name;
    this.vSpaceBottom = vSpaceBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the field's reference itself, the same instance passed to bind, so changes made
    // through it affect the displayed tree.
    return rootView;
  }

  @NonNull
  public static ActivityChatGpt2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is left detached and its layout_ attributes are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGpt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root while attachToRoot false
    // keeps it detached, so addView below is the only place attachment happens.
    View root = inflater.inflate(R.layout.activity_chat_gpt2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGpt2Binding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id holding the lookup that just failed; the statements
    // after the block turn it into the exception.
    missingId: {
      id = R.id.cl_aimodel1;
      // findChildViewById returns the type the variable expects, so a view under cl_aimodel1 that
      // is not a ConstraintLayout raises ClassCastException here rather than reaching the
      // missing-id path.
      ConstraintLayout clAimodel1 = ViewBindings.findChildViewById(rootView, id);
      if (clAimodel1 == null) {
        break missingId;
      }

      id = R.id.cl_aimodel2;
      ConstraintLayout clAimodel2 = ViewBindings.findChildViewById(rootView, id);
      if (clAimodel2 == null) {
        break missingId;
      }

      id = R.id.cl_aimodel3;
      ConstraintLayout clAimodel3 = ViewBindings.findChildViewById(rootView, id);
      if (clAimodel3 == null) {
        break missingId;
      }

      id = R.id.cl_aimodel4;
      ConstraintLayout clAimodel4 = ViewBindings.findChildViewById(rootView, id);
      if (clAimodel4 == null) {
        break missingId;
      }

      id = R.id.cl_change_batch;
      ConstraintLayout clChangeBatch = ViewBindings.findChildViewById(rootView, id);
      if (clChangeBatch == null) {
        break missingId;
      }

      id = R.id.cl_chat_content;
      ConstraintLayout clChatContent = ViewBindings.findChildViewById(rootView, id);
      if (clChatContent == null) {
        break missingId;
      }

      id = R.id.cl_chat_window;
      ConstraintLayout clChatWindow = ViewBindings.findChildViewById(rootView, id);
      if (clChatWindow == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_content_input;
      ConstraintLayout clContentInput = ViewBindings.findChildViewById(rootView, id);
      if (clContentInput == null) {
        break missingId;
      }

      id = R.id.cl_cuewords;
      ConstraintLayout clCuewords = ViewBindings.findChildViewById(rootView, id);
      if (clCuewords == null) {
        break missingId;
      }

      id = R.id.cl_input;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.et_content;
      // etContent is an EditText, so a plain TextView under et_content would fail the cast here
      // even though the id exists.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_ai_cueword;
      ImageView ivAiCueword = ViewBindings.findChildViewById(rootView, id);
      if (ivAiCueword == null) {
        break missingId;
      }

      id = R.id.iv_aimodel1_icon;
      ImageView ivAimodel1Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivAimodel1Icon == null) {
        break missingId;
      }

      id = R.id.iv_aimodel2_icon;
      ImageView ivAimodel2Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivAimodel2Icon == null) {
        break missingId;
      }

      id = R.id.iv_aimodel3_icon;
      ImageView ivAimodel3Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivAimodel3Icon == null) {
        break missingId;
      }

      id = R.id.iv_aimodel4_icon;
      ImageView ivAimodel4Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivAimodel4Icon == null) {
        break missingId;
      }

      id = R.id.iv_current_largemode;
      ImageView ivCurrentLargemode = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLargemode == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: if rv_cuewords and v_space_bottom are both absent, lookup stops at rv_cuewords
      // and the message names it; v_space_bottom is never searched.
      id = R.id.rv_cuewords;
      RecyclerView rvCuewords = ViewBindings.findChildViewById(rootView, id);
      if (rvCuewords == null) {
        break missingId;
      }

      id = R.id.sv_aimodel;
      HorizontalScrollView svAimodel = ViewBindings.findChildViewById(rootView, id);
      if (svAimodel == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      // The same id name title_bar_item appears in the other bindings, but this lookup searches
      // only within this root's tree, so it finds the view under this layout.
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_aimodel1_name;
      TextView tvAimodel1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvAimodel1Name == null) {
        break missingId;
      }

      id = R.id.tv_aimodel2_name;
      TextView tvAimodel2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvAimodel2Name == null) {
        break missingId;
      }

      id = R.id.tv_aimodel3_name;
      TextView tvAimodel3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvAimodel3Name == null) {
        break missingId;
      }

      id = R.id.tv_aimodel4_name;
      TextView tvAimodel4Name = ViewBindings.findChildViewById(rootView, id);
      if (tvAimodel4Name == null) {
        break missingId;
      }

      id = R.id.v_space_bottom;
      // The last check; reaching the return below means all thirty lookups found a view.
      View vSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceBottom == null) {
        break missingId;
      }

      // Passes the views in the constructor's parameter order; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityChatGpt2Binding((ConstraintLayout) rootView, clAimodel1, clAimodel2,
          clAimodel3, clAimodel4, clChangeBatch, clChatContent, clChatWindow, clContent,
          clContentInput, clCuewords, clInput, etContent, ivAiCueword, ivAimodel1Icon,
          ivAimodel2Icon, ivAimodel3Icon, ivAimodel4Icon, ivCurrentLargemode, ivEnter, ivQuestion,
          ivRefresh, recyclerView, rvCuewords, svAimodel, titleBarItem, tvAimodel1Name,
          tvAimodel2Name, tvAimodel3Name, tvAimodel4Name, vSpaceBottom);
    }
    // getResourceName maps the saved id to its full name, so the message reads "Missing required
    // view with ID: " followed by a name ending in id/ and the view's entry, e.g. id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
